/*
 * Hosts the app settings screen. After choosing a theme from stored preferences, it inflates a
 * layout, fills its settings container with AppSettingsFragment and installs the layout's toolbar
 * as the action bar with an up arrow. A set of View-taking handlers each open one library's page
 * in a Custom Tab through webtab. The theme and system bar code follows the other activities, with
 * the navigation bar drawn in the status bar color in dark mode.
 */
package inc.trilokia.gfxtool.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import inc.trilokia.gfxtool.R;
import inc.trilokia.gfxtool.fragments.appsettings.AppSettingsFragment;

public class SettingsActivity extends BaseActivity {

    /**
     * Picks dark or light from APP_THEME, then the style of the first GPU_INFO substring that
     * matches in lower case. An absent GPU_INFO reads as empty and takes the else branch, which is
     * a dark style in dark mode and the base style otherwise.
     */
    private void setAppTheme() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean darkTheme = prefs.getBoolean("APP_THEME", false);
        String gpu_info = prefs.getString("GPU_INFO", "");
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


            // Bar coloring errors are printed and swallowed so that theming never blocks the
            // screen.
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
                // The status bar flag is set first. On API 26 and up, lightNavBarColor overwrites
                // the flag set but includes that flag again.
                setLightStatusBar(getWindow().getDecorView(), this);
                lightNavBarColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The light navigation icons need API 26, so older releases get a grey navigation bar instead
     * of a white one.
     */
    private void lightNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.md_grey_400));
        }
    }

    /**
     * Dark mode clears the light flags on API 26 and up by setting only the draws-background flag,
     * and colors both bars with the dark status bar color.
     */
    public void darkNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dkstatusbar));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.dkstatusbar));
    }

    /**
     * ORs the light status flag into the current flags on API 23 and up, keeping any others, and
     * whitens the bar. Earlier releases fall back to grey.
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
        // The theme must be set before setContentView so that inflation uses it.
        setAppTheme();
        setContentView(R.layout.activity_settings);
        // replace drops any fragment already in the settings container. commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new AppSettingsFragment())
                .commit();
        // Runs after setContentView because the toolbar is looked up in the inflated layout.
        initToolbar();


    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Checked for null before the up arrow is enabled on the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each handler below opens one fixed page; the Room and navigation handlers open the same
     * page.
     */
    public void androidXappcompat(View view) {
        webtab("https://developer.android.com/jetpack/androidx/releases/appcompat");

    }

    public void apacheCommonsIO(View view) {
        webtab("http://commons.apache.org/proper/commons-io/");

    }

    public void androidXpreference(View view) {
        webtab("https://developer.android.com/jetpack/androidx/releases/preference");

    }

    public void androidXRoom(View view) {
        webtab("https://developer.android.com/topic/libraries/architecture/index.html");

    }

    public void androidXbrowser(View view) {
        webtab("https://developer.android.com/jetpack/androidx/releases/browser");
    }

    public void airbnbLottie(View view) {
        webtab("https://github.com/airbnb/lottie-android");
    }

    public void amulyakhareTextDrawable(View view) {
        webtab("https://github.com/amulyakhare/TextDrawable");
    }

    public void javiersantosAppUpdater(View view) {
        webtab("https://github.com/javiersantos/AppUpdater");

    }

    public void picasso(View view) {
        webtab("https://github.com/square/picasso");
    }

    public void materialComponents(View view) {
        webtab("https://github.com/material-components/material-components-android");
    }

    public void navigationFragment(View view) {
        webtab("https://developer.android.com/topic/libraries/architecture/index.html");
    }

    /**
     * Unlike webtab on the setup screen, nothing is caught here, so a failure to parse or launch
     * reaches the caller.
     */
    void webtab(String url) {
        Uri uri = Uri.parse(url);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorWhite));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, uri);
    }
}
