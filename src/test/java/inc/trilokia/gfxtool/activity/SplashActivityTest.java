/*
 * Checks that the splash screen closes itself and routes by the first-launch flag.
 */
package inc.trilokia.gfxtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import inc.trilokia.gfxtool.utils.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // finish() runs inside onCreate, so the screen is already finishing once setup returns.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensSetUpAndLaterRunsOpenMain() {
        assertEquals(SetUpActivity.class.getName(), launch().getComponent().getClassName());
        // Fresh preferences leave the flag false; setting it to true switches the target to the
        // main screen.
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstLaunch(true);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
