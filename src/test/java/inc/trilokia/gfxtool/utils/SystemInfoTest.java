/*
 * Checks SystemInfo's formatting and its readings of memory, battery and RAM. Memory and battery
 * are fed through Robolectric shadows; RAM comes from the host's /proc/meminfo.
 */
package inc.trilokia.gfxtool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatSizeAddsSuffixAndCommas() {
        // Below 1024 there is no suffix; 2048 / 1024 = 2 gives KB; 5368709120 / 1024 / 1024 = 5120
        // stays in MB with a grouping comma.
        assertEquals("1,000", SystemInfo.formatSize(1000));
        assertEquals("2KB", SystemInfo.formatSize(2048));
        assertEquals("5,120MB", SystemInfo.formatSize(5368709120L));
    }

    private String ramOf(long totalMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Only totalMem is set, and the shadow ActivityManager reports this object to SystemInfo.
        info.totalMem = totalMem;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        return SystemInfo.getMemorySizeHumanized();
    }

    @Test
    public void memorySizeIsHumanized() {
        // 3221225472 is 3 × 1024³ and 512000 is 500 × 1024.
        assertEquals("3 GB", ramOf(3221225472L));
        assertEquals("500 KB", ramOf(512000));
    }

    @Test
    public void batteryCapacityScalesChargeToFull() {
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000);
        // With the capacity percent left at 0 the result is 0; at 75 percent, 3000000 × 100 / 75 =
        // 4000000.
        assertEquals(0, SystemInfo.getBatteryCapacity(app));
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 75);
        assertEquals(4000000, SystemInfo.getBatteryCapacity(app));
    }

    @Test
    public void ramInfoIsWholeGigabytesFromMeminfo() throws IOException {
        String first;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            first = reader.readLine();
        }
        // Takes the first line's second field, MemTotal in kB on Linux, and divides by 1024² to
        // get gigabytes.
        double gb = Long.parseLong(first.split("\\s+")[1]) / 1048576.0;
        int ram = Integer.parseInt(SystemInfo.getRamInfo(app));
        // The reported value must be one of the two whole numbers above the real size (15.6 GB
        // allows 16 or 17); -1 is accepted only when the host has 31 GB or more.
        assertTrue(ram == -1 ? gb >= 31 : ram > gb && ram <= gb + 2);
    }
}
