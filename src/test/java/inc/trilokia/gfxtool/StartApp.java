/*
 * Walks the app's chain of screens. Each pass builds the activity for the current intent, lets it
 * settle, prints it, and then follows the first intent it started.
 */
package inc.trilokia.gfxtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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

import java.time.Duration;

/**
 * Example, not a test (surefire's default pattern leaves it out): starts the app as Android would,
 * under Robolectric. It launches the manifest's launcher activity, then each activity of this app
 * that the current one starts, and prints each screen's class and the texts of its visible views.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The walk stops when nothing was started, when the intent names no component (for example
        // an implicit view intent), or when the component belongs to another package.
        while (intent != null && intent.getComponent() != null
                && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, post-create, resume and visible, so the layout is
            // attached before it is printed.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Running the main looper for 300 ms lets delayed posts fire first, such as a timed
            // jump to the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            System.out.println(screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Only the first queued start is followed; any other starts from the same screen are
            // ignored.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Searches depth-first in child order and prints only TextViews that are shown, which includes
     * buttons.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
