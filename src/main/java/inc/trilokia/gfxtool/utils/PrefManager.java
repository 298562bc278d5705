/*
 * Persists app settings, running counters and cached device details in an Android
 * SharedPreferences file, with one getter and setter per key. Both constructors open the file in
 * private mode and create a single editor that every setter reuses. Each setter puts its value and
 * then flushes it at once, either with apply() (asynchronous disk write) or commit()
 * (synchronous). Getters read straight from the preferences object and fall back to a fixed
 * default when the key is absent. A few setters add the argument to the stored value instead of
 * replacing it, so those keys act as running totals.
 */
package inc.trilokia.gfxtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A wrapper class for Shared preferences for developer's use.
 **/
public class PrefManager {
    /**
     * Backing store for every getter; values put through the editor are visible here as soon as
     * apply() or commit() has been called.
     */
    private SharedPreferences pref;
    private Context _context;
    /**
     * One editor shared by all setters; because each setter flushes right after its put, callers
     * never need to batch or commit changes themselves.
     */
    private SharedPreferences.Editor editor;

    /**
     * Opens the default preferences file of the app.
     *
     * @param context context used to open the preferences
     */

    public PrefManager(Context context) {
        this._context = context;
        // Fixed file name, so every PrefManager built with this constructor shares one store and
        // sees the values any other such instance wrote.
        String PREF_NAME = "inc.trilokia.gfxtool_preferences";
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }


    /**
     * Opens a caller-named file; values written through it are kept apart from the default file
     * even though the accessors use the same key names.
     */
    public PrefManager(Context context, String PREF_NAME) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Setting and getting the user name
     */
    public String getUserName() {
        // Falls back to "User" when no name has been saved.
        return pref.getString("USER_NAME", "User");
    }

    public void setUserName(String username) {
        editor.putString("USER_NAME", username);
        editor.apply();
    }

    /**
     * Setting and getting the app list; new values are appended
     */

    public String getAppList() {
        return pref.getString("APP_LIST", "");
    }

    public void setAppList(String AppList) {
        // Appends rather than replaces: the stored text is read first and the argument is joined
        // to its end with no separator, e.g. stored "a;" plus "b;" becomes "a;b;"; by Java string
        // concatenation a null argument appends the text "null".
        editor.putString("APP_LIST", getAppList() + AppList);
        editor.apply();
    }

    /**
     * Setting and getting count for Total number of apps
     */

    public int getNumberOfApp() {
        return pref.getInt("NUMBER_OF_APPS", 0);
    }

    public void setNumberOfApp(int numberOfApps) {
        // Accumulates: the argument is added to the stored count, so stored 3 plus
        // setNumberOfApp(2) leaves 5; a negative argument lowers it, and the int sum wraps on
        // overflow.
        int previousValue = getNumberOfApp();
        editor.putInt("NUMBER_OF_APPS", numberOfApps + previousValue);
        editor.apply();
    }

    /**
     * Setting and getting total memory boosted
     */
    public int getTotalMbBoosted() {
        return pref.getInt("TOTAL_MEMORY", 0);
    }

    public void setTotalMbBoosted(int number) {
        // Same running-total rule as the app count, e.g. 120 stored plus 80 leaves 200.
        editor.putInt("TOTAL_MEMORY", getTotalMbBoosted() + number);
        editor.apply();
    }

    /**
     * Setting and getting total number of launches
     */
    public int getNumberOfLaunches() {
        return pref.getInt("TOTAL_LAUNCHES", 0);
    }

    public void setNumberOfLaunches(int number) {
        // Adds to the stored total, so passing 1 per launch counts launches, while passing an
        // already-summed total would count it twice.
        int previousValue = getNumberOfLaunches();
        editor.putInt("TOTAL_LAUNCHES", previousValue + number);
        editor.apply();
    }

    /**
     * Setting and getting a string value for a given option
     */
    public void setOption(String option, String value) {
        // Free-form key that shares the file with the fixed keys in this class, so passing a name
        // such as "USER_NAME" overwrites that entry.
        editor.putString(option, value);
        editor.apply();
    }

    public String getOption(String option) {
        // Returns "" both for a missing key and for a stored empty string; SharedPreferences
        // throws ClassCastException if the key holds a non-string value.
        return pref.getString(option, "");
    }

    /**
     * Setting for IPv6 Options
     */
    public boolean isIPv6() {
        return pref.getBoolean("IS_IPV6", false);
    }

    public void setIPv6(boolean check) {
        editor.putBoolean("IS_IPV6", check);
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        editor.commit();
    }

    /**
     * Setting for DNS options
     */
    public void setDNS(int i) {
        editor.putInt("DNS_TYPE", i);
        editor.commit();
    }

    public int getDNS() {
        // Defaults to 1, not 0, when no DNS type has been stored.
        return pref.getInt("DNS_TYPE", 1);
    }

    /**
     * Setting and Getting for Switch
     */
    public void setSwitch(String options, boolean check) {
        // Caller-chosen key, like setOption; getSwitch must be given the same string to read the
        // flag back.
        editor.putBoolean(options, check);
        editor.commit();
    }

    public Boolean getSwitch(String options) {
        // Unset switches read as false; the primitive result is boxed to Boolean.
        return pref.getBoolean(options, false);
    }

    /**
     * Setting Counter
     */
    public void setCounter(int index) {
        // Overwrites the counter with the given value, unlike the accumulating setters above.
        editor.putInt("COUNTER", index);
        editor.commit();
    }

    public int getCounter() {
        return pref.getInt("COUNTER", 0);
    }

    /**
     * Setting and getting CPU Boosting
     */
    public void setCpuBoost(boolean state) {
        editor.putBoolean("CPU_BOOST", state);
        editor.commit();
    }

    public Boolean getCpuBoost() {
        return pref.getBoolean("CPU_BOOST", false);
    }

    /**
     * Setting and getting RAM Boosting
     */
    public void setRamBoost(boolean state) {
        editor.putBoolean("RAM_BOOST", state);
        editor.commit();
    }

    public Boolean getRamBoost() {
        return pref.getBoolean("RAM_BOOST", false);
    }

    /**
     * Setting and getting System Boosting
     */
    public void setSystemBoost(boolean state) {
        editor.putBoolean("SYSTEM_BOOST", state);
        editor.commit();
    }

    public Boolean getSystemBoost() {
        return pref.getBoolean("SYSTEM_BOOST", false);
    }

    /**
     * Setting and getting size for Addons
     */
    public int getAddonsSize() {
        // NUM_OF_ADDONS and DEFAULT_ADDONS are separate keys, and each setter replaces its value
        // outright.
        return pref.getInt("NUM_OF_ADDONS", 0);
    }

    public void setAddonsSize(int size) {
        editor.putInt("NUM_OF_ADDONS", size);
        editor.commit();
    }

    /**
     * Setting and getting default addons
     */
    public int getDefaultAddonsSize() {
        return pref.getInt("DEFAULT_ADDONS", 0);
    }

    public void setDefaultAddonsSize(int size) {
        editor.putInt("DEFAULT_ADDONS", size);
        editor.commit();
    }

    /**
     * For checking apps
     */
    public void setInitialApps(boolean value) {
        // INITIAL_APPS is a different key from IS_INITIAL_APPS used by setInitialAppsActivity, so
        // the two flags are stored and read independently.
        editor.putBoolean("INITIAL_APPS", value);
        editor.commit();
    }

    public Boolean getInitialApps() {
        return pref.getBoolean("INITIAL_APPS", false);
    }

    /**
     * For checking addons
     */
    public void setInitialAddons(boolean value) {
        // INITIAL_ADDONS is likewise separate from IS_INITIAL_ADDONS used by
        // setInitialAddonsActivity.
        editor.putBoolean("INITIAL_ADDONS", value);
        editor.commit();
    }

    public Boolean getInitialAddons() {
        return pref.getBoolean("INITIAL_ADDONS", false);
    }

    /**
     * For checking privacy policy
     */
    public void setInitialPrivacyPolicy(boolean value) {
        editor.putBoolean("INITIAL_PRIVACY_POLICY", value);
        editor.commit();
    }

    public Boolean getInitialPrivacyPolicy() {
        return pref.getBoolean("INITIAL_PRIVACY_POLICY", false);
    }

    public void setNewApp(boolean value) {
        editor.putBoolean("NEW_APP", value);
        editor.commit();
    }

    public Boolean getNewApp() {
        return pref.getBoolean("NEW_APP", false);
    }

    /**
     * For getting or setting theme value
     */
    public void setThemeValue(boolean value) {
        editor.putBoolean("APP_THEME", value);
        editor.commit();
    }

    public Boolean getThemeValue() {
        return pref.getBoolean("APP_THEME", false);
    }

    /**
     * For update values
     */
    public void setUpdateUrl(String link) {
        // The update URL, notes and version are written with apply(), so they may reach disk after
        // this returns, though the getters see them immediately.
        editor.putString("UPDATE_URL", link);
        editor.apply();
    }

    public void setReleaseNotes(String releaseNotes) {
        editor.putString("RELEASE_NOTE", releaseNotes);
        editor.apply();
    }

    public void setAvailableVersion(int version) {
        editor.putInt("AVAILABLE_VERSION", version);
        editor.apply();
    }

    public int getAvailableVersion() {
        // 0 means no available version has been stored yet.
        return pref.getInt("AVAILABLE_VERSION", 0);
    }

    public String getUpdateUrl() {
        return pref.getString("UPDATE_URL", "");
    }

    public String getReleaseNotes() {
        return pref.getString("RELEASE_NOTE", "");
    }

    /**
     * For Whats news activity
     */
    public boolean isWhatsNew() {
        // Defaults to true, so this flag reads as set until false has been saved through
        // setIsWhatsnew.
        return pref.getBoolean("IS_WHATS_NEW", true);
    }

    public void setIsWhatsnew(boolean isFirstTime) {
        editor.putBoolean("IS_WHATS_NEW", isFirstTime);
        editor.apply();
    }

    /**
     * For Initial Addons Activity
     */

    public void setInitialAddonsActivity(boolean value) {
        editor.putBoolean("IS_INITIAL_ADDONS", value);
        editor.commit();
    }

    public Boolean getInitialAddonsActivity() {
        return pref.getBoolean("IS_INITIAL_ADDONS", false);
    }

    /**
     * For Initial Apps Activity
     */

    public void setInitialAppsActivity(boolean value) {
        editor.putBoolean("IS_INITIAL_APPS", value);
        editor.commit();
    }

    public Boolean getInitialAppsActivity() {
        return pref.getBoolean("IS_INITIAL_APPS", false);
    }


    /**
     * For device information
     */

    public void setNumOfCore(String value) {
        // Device details are stored as the text given; each getter returns "" until its setter has
        // run.
        editor.putString("NUM_OF_CORE", value);
        editor.apply();
    }

    public String getNumOfCore() {
        return pref.getString("NUM_OF_CORE", "");
    }

    public void setBatteryCapacity(String value) {
        editor.putString("BATTERY_CAPACITY", value);
        editor.apply();
    }

    public String getBatteryCapacity() {
        return pref.getString("BATTERY_CAPACITY", "");
    }

    public void setRamCapacity(String value) {
        editor.putString("RAM_CAPACITY", value);
        editor.apply();
    }

    public String getRamCapacity() {
        return pref.getString("RAM_CAPACITY", "");
    }

    public void setStorageCapacity(String value) {
        editor.putString("STORAGE_CAPACITY", value);
        editor.apply();
    }

    public String getStorageCapacity() {
        return pref.getString("STORAGE_CAPACITY", "");
    }

    public void setDeviceName(String value) {
        editor.putString("DEVICE_NAME", value);
        editor.apply();
    }

    public String getDeviceName() {
        return pref.getString("DEVICE_NAME", "");
    }

    public void setDeviceManufacturer(String value) {
        editor.putString("DEVICE_MANUFACTURER", value);
        editor.apply();
    }

    public String getDeviceManufacturer() {
        return pref.getString("DEVICE_MANUFACTURER", "");
    }

    public void setAndroidVersion(String value) {
        editor.putString("ANDROID_VERSION", value);
        editor.apply();
    }

    public String getAndroidVersion() {
        return pref.getString("ANDROID_VERSION", "");
    }

    public void setAndroidAPI(String value) {
        editor.putString("ANDROID_API", value);
        editor.apply();
    }

    public String getAndroidAPI() {
        return pref.getString("ANDROID_API", "");
    }

    public void setDeviceGpuName(String value) {
        editor.putString("DEVICE_GPU_NAME", value);
        editor.apply();
    }

    public String getDeviceGpuName() {
        return pref.getString("DEVICE_GPU_NAME", "");
    }

    public void setDeviceGpuManufacturer(String value) {
        editor.putString("DEVICE_GPU_MANUFACTURER", value);
        editor.apply();
    }

    public String getDeviceGpuManufacturer() {
        return pref.getString("DEVICE_GPU_MANUFACTURER", "");
    }

    public void setDeviceGpuTheme(int value) {
        // The GPU theme is stored as an int and reads 0 until set.
        editor.putInt("DEVICE_GPU_THEME", value);
        editor.apply();
    }

    public int getDeviceGpuTheme() {
        return pref.getInt("DEVICE_GPU_THEME", 0);
    }

    public void setVibrate(boolean value) {
        editor.putBoolean("DEVICE_HAPTIC_FEEDBACK", value);
        editor.apply();
    }

    public boolean getVibrate() {
        // Defaults to true when never saved, unlike most flags in this class.
        return pref.getBoolean("DEVICE_HAPTIC_FEEDBACK", true);
    }

    public void setRedirect(boolean value) {
        editor.putBoolean("DEVICE_REDIRECT_PLAY", value);
        editor.apply();
    }

    public boolean getRedirect() {
        return pref.getBoolean("DEVICE_REDIRECT_PLAY", false);
    }

    public void setInformationFlag(boolean value) {
        editor.putBoolean("APP_INFORMATION_FLAG", value);
        editor.apply();
    }

    public boolean getInformationFlag() {
        return pref.getBoolean("APP_INFORMATION_FLAG", false);
    }

    public void setInformationCode(int value) {
        // The key name comes from Constant.CODE, so a value saved under one name of that constant
        // is not found after the constant changes.
        editor.putInt(Constant.CODE, value);
        editor.apply();
    }

    public int getInformationCode() {
        return pref.getInt(Constant.CODE, 0);
    }

    public boolean getApplyGfx() {
        // APP_APPLY_GFX here and APPLY_GFX in getGfx/setGfx are distinct keys; each pair reads
        // only its own flag.
        return pref.getBoolean("APP_APPLY_GFX", false);
    }

    public void setApplyGfx(boolean value) {
        editor.putBoolean("APP_APPLY_GFX", value);
        editor.apply();
    }

    public boolean getGfx() {
        return pref.getBoolean("APPLY_GFX", false);
    }

    public void setGfx(boolean value) {
        editor.putBoolean("APPLY_GFX", value);
        editor.apply();
    }

    public boolean isFirstLaunch(){
        // Reads false until setFirstLaunch(true) has been saved.
        return pref.getBoolean("FIRST_LAUNCH",false);
    }

    public void setFirstLaunch(boolean value){
        editor.putBoolean("FIRST_LAUNCH",value);
        editor.apply();
    }
}
