/*
 * Shows a report screen after an error and offers four ways out: emailing a crash report, opening
 * a refund help page in a Custom Tab, restarting through the splash screen, or opening the store
 * page to reinstall. onCreate first picks a theme and bar colors from two shared preferences, then
 * inflates the layout and prints the app's version name. The error text arrives as the ERROR extra
 * of the launching intent and is read only when the report is sent. At that point SendLogcatMail
 * merges it with device fields into a plain-text email built by getSendEmailIntent.
 */
package inc.trilokia.gfxtool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import inc.trilokia.gfxtool.R;
import inc.trilokia.gfxtool.utils.CustomToast;

public class ReportActivity extends BaseActivity {

    /**
     * Chooses a light or dark style from APP_THEME, then from the first GPU_INFO substring that
     * matches in lower case. A missing GPU_INFO reads as the empty string, matches nothing and
     * falls to the else branch. Bar coloring errors are caught and printed so they never stop the
     * activity from starting.
     */
    private void setAppTheme() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean darkTheme = prefs.getBoolean("APP_THEME", false);
        String gpu_info = prefs.getString("GPU_INFO", "");
        // Branch order settles ties: a value containing two of the substrings gets the style of
        // the earlier check. The dark fallback reuses the third branch's style rather than a plain
        // default.
        if (darkTheme) {
            if (gpu_info.toLowerCase().contains("adreno")) {
                setTheme(R.style.AppTheme_Adreno_Dark);
            } else if (gpu_info.toLowerCase().contains("nvidia")) {
                setTheme(R.style.AppTheme_Nvidia_Dark);
            } else if (gpu_info.toLowerCase().contains("mali")) {
                setTheme(R.style.AppTheme_Mali_Dark);
            } else if (gpu_info.toLowerCase().contains("power")) {
                setTheme(R.style.AppTheme_PowerVr_Dark);
            } else {
                setTheme(R.style.AppTheme_Mali_Dark);
            }

            try {
                darkNavBarColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (gpu_info.toLowerCase().contains("adreno")) {
                setTheme(R.style.AppTheme_Adreno);
            } else if (gpu_info.toLowerCase().contains("nvidia")) {
                setTheme(R.style.AppTheme_Nvidia);
            } else if (gpu_info.toLowerCase().contains("mali")) {
                setTheme(R.style.AppTheme_Mali);
            } else if (gpu_info.toLowerCase().contains("power")) {
                setTheme(R.style.AppTheme_PowerVr);
            } else {
                setTheme(R.style.AppTheme);
            }
            try {
                // setLightStatusBar runs first. On API 26 and up, lightNavBarColor then replaces
                // the whole visibility bitmask, so the light status flag survives only because
                // lightNavBarColor sets it again itself.
                setLightStatusBar(getWindow().getDecorView(), this);
                lightNavBarColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The light navigation bar flag needs API 26, so only there does the bar turn white with dark
     * icons. Older releases cannot darken the navigation icons and get a grey bar instead.
     */
    private void lightNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setSystemUiVisibility overwrites rather than adds, which is why the light status bar
            // flag is repeated here.
            getWindow().getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
    }

    /**
     * On API 26 and up, sets the bitmask to the draws-background flag alone, which clears any
     * light bar flags. It then paints both bars with the dark colors; below API 26 only the colors
     * change.
     */
    public void darkNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dkstatusbar));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.dknavbar));
    }

    /**
     * The light status bar flag needs API 23, so there it is OR-ed into the view's current flags
     * and the bar is made white. On older releases the icons stay light and the bar is grey
     * instead.
     */
    public void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setAppTheme();
        setContentView(R.layout.activity_report);
        Log.i("ReportActivity", "onCreate: ");
        TextView versionLabel = findViewById(R.id.main1);

        try {
            // If the package lookup fails, the exception is only printed and the label keeps its
            // layout text.
            String version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            versionLabel.setText("Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    public void SendLogcatMail(View view) {
        // The error is read on demand from the starting intent. If the ERROR extra is absent,
        // string concatenation inserts the text null in its place.
        String error = getIntent().getStringExtra("ERROR");
        Log.i("ReportActivity", "SendLogcatMail\n" + error);
        String report;

        try {

            report = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
            // report first holds the version name and is then reused for the whole report body.
            // For example, version 2.1 ends up in the " App Version: 2.1" line.
            report = "\n\n" +
                    "--------------START---------------\n" +
                    "Please don't remove this information\n" +
                    " Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n Device Brand: " +
                    Build.BRAND + "\n Device Model: " + Build.MODEL +
                    "\n Device Manufacturer: " + Build.MANUFACTURER +
                    "\n App Version: " + report +
                    "\n\n" + "------Beginning of Logcat----------" + "\n\n" +
                    error +
                    "\n------------END-----------------";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On lookup failure the body sent below starts with the text null, followed by the
            // closing lines.
            report = null;
        }


        // startActivity receives the bare send intent, without a chooser.
        startActivity(getSendEmailIntent(this,
                "reports@mail.example",
                getString(R.string.app_name) + ": Crash Report",
                report + "\n"
                        + "Please fix this issue.\n"
                        + "Thanks "));
    }

    /**
     * Builds a plain-text send intent. The single recipient goes in a one-element array because
     * EXTRA_EMAIL takes a String array; the subject and body go in as plain strings.
     */
    public static Intent getSendEmailIntent(Context context, String email, String subject, String body) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        return emailIntent;
    }

    /**
     * Opens a fixed help page in a Custom Tab whose toolbar is white and whose secondary toolbar
     * uses the dark primary color.
     */
    public void refund(View view) {
        Uri uri = Uri.parse("https://support.google.com/googleplay/answer/7205930?co=GENIE.Platform%3DDesktop&oco=1");

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorWhite));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, uri);
    }

    public void restart(View view) {

        startActivity(new Intent(this, SplashActivity.class));
        // finish removes this screen, so Back from the splash screen does not return here.
        finish();
    }

    /**
     * Shows the instruction toast, then opens the store listing for this app's own package. For a
     * package named a.b, the URL ends in details?id=a.b.
     */
    public void reinsatll(View view) {
        CustomToast.makeToast(this, getString(R.string.uninstall_install), R.drawable.ic_info_outline);
        String url = "market://details?id=" + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
