/*
 * Covers the way into settings, the dark-theme switch, up navigation and a library link, each on a
 * freshly built screen.
 */
package inc.trilokia.gfxtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.trilokia.gfxtool.R;
import inc.trilokia.gfxtool.fragments.appsettings.AppSettingsFragment;
import inc.trilokia.gfxtool.utils.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void mainOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findText from ReportActivityTest finds the control by its label.
        ReportActivityTest.findText(main.getWindow().getDecorView(), "Settings").performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void darkSwitchIsStoredAndToolbarShowsUp() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppSettingsFragment fragment = (AppSettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        SwitchPreferenceCompat dark = fragment.findPreference("APP_THEME");
        // One click turns the switch on, and the library saves it under APP_THEME, the key
        // getThemeValue reads.
        dark.performClick();
        assertTrue(new PrefManager(activity).getThemeValue());

        ActionBar actionBar = activity.getSupportActionBar();
        // Masks the display options so only the home-as-up bit is tested.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // NavUtils reads the parent from the manifest, so up navigation leads to the main screen.
        assertEquals(MainActivity.class.getName(),
                NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void libraryLinkOpensItsPage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The link is found by its visible text and must open its project page with a view intent.
        View link = ReportActivityTest.findText(activity.getWindow().getDecorView(), "Lottie");
        link.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://github.com/airbnb/lottie-android", intent.getDataString());
    }
}
