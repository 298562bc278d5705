/*
 * Checks that each screen takes its colours from two default preferences, the dark flag APP_THEME
 * and the GPU name GPU_INFO, which are read while the screen is created.
 */
package inc.trilokia.gfxtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import inc.trilokia.gfxtool.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private <T extends Activity> T open(Class<T> screen, boolean dark, String gpu) {
        // commit writes synchronously, so the values are in place before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("APP_THEME", dark).putString("GPU_INFO", gpu).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static int primary(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed to its final colour, which data then
        // holds as ARGB.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void styleFollowsDarkFlagAndGpu() {
        // A dark screen with an Adreno GPU string gets its own accent and the dark status-bar
        // colour. A light screen with no GPU keeps colorPrimary and a white status bar. A dark
        // screen with an unmatched GPU gets another accent.
        Activity adrenoDark = open(SetUpActivity.class, true, "Adreno (TM) 640");
        assertEquals(Color.parseColor("#EF9A9A"), primary(adrenoDark));
        assertEquals(adrenoDark.getColor(R.color.dkstatusbar), adrenoDark.getWindow().getStatusBarColor());

        Activity plain = open(ReportActivity.class, false, "");
        assertEquals(plain.getColor(R.color.colorPrimary), primary(plain));
        assertEquals(Color.WHITE, plain.getWindow().getStatusBarColor());

        Activity unmatchedDark = open(SettingsActivity.class, true, "Vivante GC7000");
        assertEquals(Color.parseColor("#90CAF9"), primary(unmatchedDark));
    }

    @Test
    public void darkScreensKeepNavigationIconsLight() {
        for (Class<? extends Activity> screen : Arrays.asList(SetUpActivity.class, ReportActivity.class, SettingsActivity.class)) {
            // ANDing keeps only the light-navigation-bar bit, which must be clear on dark screens
            // and set on light ones.
            assertEquals(screen.getSimpleName(), 0, open(screen, true, "").getWindow().getDecorView()
                    .getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            assertNotEquals(screen.getSimpleName(), 0, open(screen, false, "").getWindow().getDecorView()
                    .getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
