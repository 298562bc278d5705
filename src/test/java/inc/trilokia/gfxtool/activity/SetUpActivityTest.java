/*
 * Checks the three checklist steps and the continue button against the flags PrefManager stores.
 * The field reads the same preferences the activity writes, and Robolectric builds a new
 * application for each test, so every test starts with all flags unset.
 */
package inc.trilokia.gfxtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import inc.trilokia.gfxtool.R;
import inc.trilokia.gfxtool.utils.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    private SetUpActivity open() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // 300 ms of main-looper time lets delayed work from the screen's creation run before the
        // test touches the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void privacyStepOpensPolicyAndIsDone() {
        SetUpActivity activity = open();
        activity.findViewById(R.id.openPrivacyPolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/privacy-policy", intent.getDataString());
        assertTrue(prefs.getInitialPrivacyPolicy());
    }

    @Test
    public void addonsAndAppsStepsOpenTheirScreensAndAreDone() {
        SetUpActivity activity = open();
        activity.findViewById(R.id.openAddons).performClick();
        // The click itself sets the addons flag, before the addons screen is built.
        assertTrue(prefs.getInitialAddons());
        assertEquals(AddonsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.openApps).performClick();
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickLauncherActivity.class.getName(), apps.getComponent().getClassName());
        // The apps flag stays false until QuickLauncherActivity is actually created; the click
        // only queues its intent.
        assertFalse(prefs.getInitialApps());
        Robolectric.buildActivity(QuickLauncherActivity.class, apps).setup();
        assertTrue(prefs.getInitialApps());
    }

    @Test
    public void continueNeedsAllThreeStepsThenOpensMain() {
        prefs.setInitialPrivacyPolicy(true);
        prefs.setInitialAddons(true);
        // With two of the three flags set, continue stays disabled.
        assertFalse(open().findViewById(R.id.btn_continue_initial).isEnabled());

        prefs.setInitialApps(true);
        // The screen is opened again after the third flag is set, so this instance reads all three
        // flags as true.
        SetUpActivity activity = open();
        for (int id : new int[]{R.id.openPrivacyPolicy, R.id.openAddons, R.id.openApps}) {
            assertEquals("Done", ((Button) activity.findViewById(id)).getText().toString());
        }
        Button next = activity.findViewById(R.id.btn_continue_initial);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Continue starts the main screen and closes the checklist.
        assertTrue(activity.isFinishing());
    }
}
