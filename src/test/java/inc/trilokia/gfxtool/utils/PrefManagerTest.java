/*
 * Pins down how PrefManager stores values: counters and the app list accumulate, some getters
 * default to non-zero values, and writes land in the default preferences file.
 */
package inc.trilokia.gfxtool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {
    private final PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Test
    public void countersAndAppListAddToWhatIsStored() {
        // These setters add to the stored value instead of replacing it: 3 then 2 gives 5, and 100
        // then -40 gives 60.
        prefs.setNumberOfApp(3);
        prefs.setNumberOfApp(2);
        assertEquals(5, prefs.getNumberOfApp());
        prefs.setTotalMbBoosted(100);
        prefs.setTotalMbBoosted(-40);
        assertEquals(60, prefs.getTotalMbBoosted());
        prefs.setNumberOfLaunches(1);
        prefs.setNumberOfLaunches(1);
        assertEquals(2, prefs.getNumberOfLaunches());
        // The app list is appended as plain text, so the caller must supply the separator.
        prefs.setAppList("a;");
        prefs.setAppList("b;");
        assertEquals("a;b;", prefs.getAppList());
    }

    @Test
    public void defaultsThatAreNotZeroOrFalse() {
        assertEquals(1, prefs.getDNS());
        assertTrue(prefs.isWhatsNew());
        assertTrue(prefs.getVibrate());
    }

    @Test
    public void writesTheDefaultPreferencesFile() {
        prefs.setThemeValue(true);
        prefs.setInformationCode(7);
        // Reading the file directly confirms the keys used, APP_THEME and Constant.CODE.
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(defaults.getBoolean("APP_THEME", false));
        assertEquals(7, defaults.getInt(Constant.CODE, 0));
        assertEquals(7, prefs.getInformationCode());
    }
}
