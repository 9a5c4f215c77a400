/*
 * Drives Main_Activity under Robolectric, with ad SDKs whose every load fails, and checks the home
 * screen's views, the storage permission flow, search, the list and guide buttons and rating.
 * start() builds and resumes the activity, then drains the main looper so queued ad failures and
 * their fallbacks have run. tap(), assertOpens and assertBannerFellBack are package-visible
 * because ScreensTest reuses them. Each test builds a fresh activity, so nothing carries over
 * between tests.
 */
package obbenix.human_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static Main_Activity start() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the permission prompt.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if none; getNextStartedActivity also
        // consumes it, so each started intent is seen once.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** AdMob's and then Unity's banner failed, so AppLovin's shows. */
    static void assertBannerFellBack(Activity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.admobBanner).getVisibility());
        ViewGroup unity = activity.findViewById(R.id.unityBanner);
        // The Unity container stays shown while its first child is hidden, so the fallback hides
        // the content, not the slot.
        assertTrue(unity.isShown());
        assertEquals(View.GONE, unity.getChildAt(0).getVisibility());
        assertTrue(activity.findViewById(R.id.applovinBanner).isShown());
    }

    @Test
    public void homeScreenOpensWithItsViewsAndBannerFallsBack() {
        Main_Activity activity = start();
        // isShown() also needs every ancestor visible, so these pass only if no enclosing layout
        // is hidden.
        for (int id : new int[]{R.id.SearchView, R.id.list_1, R.id.Install_Guide, R.id.Rate_app}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.ln_disallow).getVisibility());
        assertBannerFellBack(activity);
    }

    @Test
    public void storagePermissionIsAskedAndADenialLeadsToSettings() {
        Main_Activity activity = start();
        // Robolectric records the request instead of showing a dialog; the test answers it below
        // by calling the callback directly.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE, request.requestedPermissions[0]);

        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{WRITE}, new int[]{0});
        assertEquals("Permission Successfully Granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ln_disallow).getVisibility());

        activity.onRequestPermissionsResult(request.requestCode, new String[]{WRITE}, new int[]{-1});
        // startsWith leaves any text after this prefix unchecked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Failed Granted."));
        assertTrue(activity.findViewById(R.id.ln_disallow).isShown());

        Intent intent = tap(activity, R.id.goToSetting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:obbenix.human_mod_mcpe", intent.getDataString());
    }

    @Test
    public void dueRationaleShowsPanelWithoutAsking() {
        // Set before start(), so onCreate already finds a rationale due.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Main_Activity activity = start();
        // null shows no request was made at all; start() drops started intents, not recorded
        // requests.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.findViewById(R.id.ln_disallow).isShown());
    }

    @Test
    public void searchSubmitStartsJsonSearchWithQuery() {
        Main_Activity activity = start();
        ((SearchView) activity.findViewById(R.id.SearchView)).setQuery("human", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertOpens(Json_Search.class, intent);
        assertEquals("human", intent.getStringExtra("searchKEY"));
    }

    @Test
    public void listTapAndInstallGuideOpenTheirScreensAndNoAdShows() {
        Main_Activity activity = start();
        assertOpens(Main_Html.class, tap(activity, R.id.list_1));
        // Nothing besides Main_Html was started, so no full-screen ad opened with it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertOpens(Install_Guide.class, tap(activity, R.id.Install_Guide));
    }

    @Test
    public void rateOpensStoreOrElseWebListing() {
        Main_Activity activity = start();
        // Without the activity check, Robolectric records the market: intent though no store app
        // is installed.
        assertEquals("market://details?id=obbenix.human_mod_mcpe", tap(activity, R.id.Rate_app).getDataString());

        // With the activity check on, only a browser is there.
        String web = "http://play.google.com/store/apps/details?id=obbenix.human_mod_mcpe";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities(true) makes startActivity throw for intents nothing resolves, so the
        // market: intent fails and the web fallback, resolved by the browser entry, is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, tap(activity, R.id.Rate_app).getDataString());
    }
}
