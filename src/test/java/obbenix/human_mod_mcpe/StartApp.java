/*
 * Resolves the launcher activity through the package manager's launch intent, builds and resumes
 * it and runs queued main-looper work. It then prints the visible view tree and the next activity
 * the home screen started. print() walks the tree depth-first, skipping hidden subtrees. Nothing
 * is asserted; the output is for reading.
 */
package obbenix.human_mod_mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the Android host would, with Robolectric as that host: launches the manifest's
 * launcher activity, lets the main looper run and prints what the home screen shows. Not part of
 * the test run; start it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no launcher is declared, and asSubclass throws
        // if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + launcher.getSimpleName() + "; it shows:");
        print(home.findViewById(android.R.id.content));
        // Prints null when the home screen started nothing.
        System.out.println("and asks: " + shadowOf(home).getNextStartedActivity());
    }

    /** Prints each shown view that has an id of the app's (0x7f...) or a text. */
    private static void print(View view) {
        // App resource ids carry 0x7f in their top byte; framework ids and NO_ID (-1, whose top
        // byte is 0xff under >>>) fail this test.
        boolean own = view.getId() >>> 24 == 0x7f;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        if (view.isShown() && (own || text.length() > 0)) {
            System.out.println("  " + view.getClass().getSimpleName() + (own ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + " " + text);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
