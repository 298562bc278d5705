/*
 * Gathers device hardware facts through static helpers: build identifiers, storage totals, RAM
 * size, core count and battery capacity. Storage sizes come from StatFs block counts on the data
 * or external storage directory. formatSize turns a byte count into grouped KB/MB text, and
 * getRealROM rounds a whole-GB figure up to a power of two. RAM comes either from ActivityManager
 * as a humanized string or from the first line of /proc/meminfo, rounded by getRealMemory. Battery
 * capacity is estimated from BatteryManager charge properties or read by reflection from the
 * platform's PowerProfile class.
 */
package inc.trilokia.gfxtool.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class SystemInfo {

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }


    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static boolean externalMemoryAvailable() {
        // True only for a read-write mount; a read-only or absent card makes
        // getTotalExternalMemorySize return "".
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Total bytes are block size times block count, with both held in long variables before
        // multiplying so large volumes do not overflow int.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return formatSize(totalBlocks * blockSize);
    }



    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {

            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return formatSize(totalBlocks * blockSize);
        } else {
            // Returns an empty string rather than a size when external storage is not mounted.
            return "";
        }
    }

    public static String formatSize(long size) {
        String suffix = null;
        // Divides by 1024 at most twice, truncating each time, so MB is the largest unit and
        // inputs below 1024 get no suffix; e.g. 5,368,709,120 bytes becomes 5,120MB.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // Inserts a comma every three digits, counting from the right and moving left; e.g.
        // "5242880" becomes "5,242,880".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Get the RAM of the device.
     *
     * @return Ram size of the device.
     */
    public static String getMemorySizeHumanized() {
        ActivityManager activityManager = (ActivityManager) MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        DecimalFormat round = new DecimalFormat("#.##");
        // Uses binary units, and the first unit whose value strictly exceeds 1 is chosen, so
        // exactly 1 GiB prints as "1024 MB" and 3,981,000,000 bytes prints as "3.71 GB" under the
        // #.## pattern.
        double mb = memoryInfo.totalMem / 1048576.0;
        double gb = memoryInfo.totalMem / 1073741824.0;
        double tb = memoryInfo.totalMem / 1099511627776.0;
        if (tb > 1) return (round.format(tb) + " TB");
        else if (gb > 1) return (round.format(gb) + " GB");
        else if (mb > 1) return (round.format(mb) + " MB");
        else if (memoryInfo.totalMem / 1024.0 > 1) return (round.format(memoryInfo.totalMem / 1024.0) + " KB");
        else return (round.format(memoryInfo.totalMem) + " Bytes");
    }



    public static String numCore() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        return cpuCount + "";
    }

    public static String getInternalToatalSpace(Context context) {
        // The long division truncates to whole GB before rounding up, e.g. 59.6 GB of blocks gives
        // 59 and then 64.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();

        // total size in GB
        return String.valueOf(getRealROM(blockCount * blockSize / 1024 / 1024 / 1024));
    }

    // Rounds up to the next power-of-two storage size
    private static int getRealROM(float totalROMSize) {
        final int[] realROM = new int[]{1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024};
        for (int i = 0; i < realROM.length; i++) {
            // The comparison is strict, so an exact 64 yields 128, and a size of 1024 or more
            // falls through to -1.
            if (realROM[i] > totalROMSize) return realROM[i];
        }
        return -1;
    }

    public static String getRamInfo(Context context) {
        // Returns the whole-GB figure from getTotalMemory, or "NA", with any "KB" text replaced by
        // "GB".
        return getTotalMemory(context).replace("KB", "GB");

    }

    private static String getTotalMemory(Context context) {
        String path = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long initial_memory = 0;

        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            // The first line of /proc/meminfo has the form "MemTotal:  3887652 kB", so splitting
            // on whitespace puts the kB figure in fields[1].
            fields = firstLine.split("\\s+");
            for (String num : fields) {
                Log.i(firstLine, num + "\t");

            }
            initial_memory = Integer.parseInt(fields[1]);
            Log.d("SystemUtils", "--> initial_memory = " + initial_memory);

            bufferedReader.close();

        } catch (IOException e) {
            // Only read failures are caught here, and they yield "NA" instead of a number.
            return "NA";
        }
        // Converts kB to GB with two divisions by 1024; e.g. 3887652 kB is about 3.71 GB, which
        // getRealMemory rounds to 4.
        return String.valueOf(getRealMemory(initial_memory * 1f / 1024f / 1024f));
    }


    private static int getRealMemory(float v) {
        int t = -1;
        for (int i = 0; i <= 32; i++) {
            // Picks the first integer i in 0..32 with v < i ≤ v+1: the ceiling for a fractional v
            // and v+1 for a whole v; if v is 32 or more, no i matches and -1 is returned.
            if (i - v > 0 && i - v <= 1) {
                t = i;
                break;
            }
        }
        // A result of 5 is reported as 6, e.g. v = 4.5 gives 6.
        if (t == 5) {
            return t + 1;
        }
        return t;
    }

    public static long getBatteryCapacity(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            Integer chargeCounter = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            Integer capacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // BatteryManager returns Integer.MIN_VALUE for a property the device does not support,
            // and either missing value yields 0.
            if (chargeCounter == Integer.MIN_VALUE || capacity == Integer.MIN_VALUE)
                return 0;
            // The charge counter is the remaining charge in microampere-hours and capacity is the
            // remaining percentage, so their ratio times 100 estimates full capacity; the integer
            // division happens first, e.g. 2,000,000 / 50 = 40,000, times 100 = 4,000,000.
            return ((chargeCounter / capacity) * 100) ;
        }
        // Below API 21 these BatteryManager properties are not available, so 0 is returned.
        return 0;


    }

    public static Double getBatteryInfo() {
        double batteryCapacity = 0;

        try {
            // Builds the platform's PowerProfile by reflection with the application context, then
            // calls its getBatteryCapacity; the cast unboxes the returned Double.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(MyApplication.getAppContext());

            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);

        } catch (Exception e) {
            // On any reflection failure the capacity stays 0 and is returned boxed as a Double.
            e.printStackTrace();

        }
        return batteryCapacity;


    }


}
