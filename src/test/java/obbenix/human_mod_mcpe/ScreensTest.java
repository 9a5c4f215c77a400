/*
 * Builds each screen the home screen leads to directly with Robolectric and checks what it shows
 * and starts. Main_Html's test steps the paused main looper by virtual time to bound the loading
 * dialog's close, and reuses MainActivityTest's banner and tap helpers. search() hands Json_Search
 * its query in the same searchKEY extra Main_Activity uses. Main_Install's test compares the
 * copied file byte for byte with its asset.
 */
package obbenix.human_mod_mcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The screens the home screen leads to. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void modPageLoadsBundledPageAndClosesLoadingDialogAfterFiveSeconds() throws Exception {
        Main_Html activity = Robolectric.buildActivity(Main_Html.class).setup().get();
        String page = activity.getString(R.string.html_1);
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        // open throws if no such asset exists, so the test fails when html_1 names an unbundled
        // page.
        activity.getAssets().open(page).close();

        Dialog progress = ShadowDialog.getLatestDialog();
        // idleFor advances the looper clock: the dialog still shows at 4000 ms and is closed by
        // 5000 ms, which pins the delay to more than 4 s and at most 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(progress.isShowing());
        MainActivityTest.assertBannerFellBack(activity);

        MainActivityTest.assertOpens(Main_Install.class, MainActivityTest.tap(activity, R.id.button));
        // Only the button's one intent was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Json_Search search(String searchKEY) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Json_Search.class).putExtra("searchKEY", searchKEY);
        return Robolectric.buildActivity(Json_Search.class, intent).setup().get();
    }

    @Test
    public void searchListsMatchesIgnoringCaseAndOpensModPage() {
        // Upper-case "WANDER" matching shows that both the query and the entries are lower-cased
        // before comparing.
        Json_Search activity = search("WANDER");
        ListView results = activity.findViewById(R.id.results);
        // Exactly one entry of the bundled mods.json must contain the word, so editing that asset
        // can break this count.
        assertEquals(1, results.getCount());
        assertEquals("Human Mod", results.getItemAtPosition(0));

        shadowOf(results).performItemClick(0);
        MainActivityTest.assertOpens(Main_Html.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchWithoutMatchSaysNothingFound() {
        Json_Search activity = search("creeper");
        assertEquals(0, ((ListView) activity.findViewById(R.id.results)).getCount());
        TextView nothingFound = activity.findViewById(R.id.nothingFound);
        assertTrue(nothingFound.isShown());
        // The text comes from the nothing_found string formatted with the query as typed.
        assertEquals("Nothing found for \"creeper\".", nothingFound.getText().toString());
    }

    @Test
    public void installGuideShowsTheSteps() {
        Install_Guide activity = Robolectric.buildActivity(Install_Guide.class).setup().get();
        // The layout's root, the content frame's first child, must be the TextView holding the
        // steps.
        TextView steps = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(steps.getText().toString().contains("turn the pack on"));
    }

    @Test
    public void installCopiesModFileAndOpensItInMinecraftIfThere() throws Exception {
        Main_Install activity = Robolectric.buildActivity(Main_Install.class).setup().get();
        // Without the activity check, startActivity records the Minecraft intent even though
        // Minecraft is absent, so the intent can be inspected.
        Intent intent = MainActivityTest.tap(activity, R.id.install);

        String modFile = activity.getString(R.string.mod_file);
        try (InputStream in = activity.getAssets().open(modFile)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(activity.getExternalFilesDir(null), modFile).toPath()));
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.mojang.minecraftpe", intent.getPackage());
        // The authority repeats getPackageName() + ".fileprovider" as Main_Install builds it.
        assertEquals("content://obbenix.human_mod_mcpe.fileprovider/mods/" + modFile, intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // No app takes the file: a toast says Minecraft is missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.install).performClick();
        // The copy is made again on this second tap; only the hand-off to Minecraft fails.
        assertEquals("Minecraft is not installed.", ShadowToast.getTextOfLatestToast());
    }
}
