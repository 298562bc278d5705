/*
 * Runs a first-launch checklist of three steps: opening the quick launcher, opening add-ons and
 * viewing the privacy policy. Their completion flags live in PrefManager and gate the finish
 * button that leads to MainActivity. onCreate applies the theme, wires each button, picks a Lottie
 * animation from the stored GPU_INFO and marks first launch. onResume rereads the three flags
 * after a 300 ms delay, relabels each step Done or View and enables or disables the finish button,
 * so flags set by other screens show once the user returns. Only the add-ons and privacy flags are
 * written in this file.
 */
package inc.trilokia.gfxtool.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import inc.trilokia.gfxtool.R;
import inc.trilokia.gfxtool.utils.PrefManager;

public class SetUpActivity extends BaseActivity {
    Button btnFinalize;
    private String TAG = "SetUpActivity";
    LottieAnimationView lottieAnimationView;
    MaterialButton btnApps, btnPrivacyPolicy, btnAddons;
    /**
     * Created in onCreate before any listener or the onResume refresh reads it.
     */
    PrefManager prefManager;

    /**
     * Uses the same style selection as the report and settings screens: APP_THEME picks light or
     * dark, and the first lower-case GPU_INFO substring match picks the style. An absent GPU_INFO
     * reads as empty and takes the fallback.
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
            // Bar coloring errors are printed and ignored so the screen still opens.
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
                // This runs before lightNavBarColor, which on API 26 and up replaces the whole
                // flag set but re-adds the light status flag.
                setLightStatusBar(getWindow().getDecorView(), this);
                lightNavBarColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The light navigation icons need API 26, so earlier releases get a grey bar instead of a
     * white one.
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
     * Here the navigation bar is painted with the dark status bar color as well.
     */
    public void darkNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dkstatusbar));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.dkstatusbar));
    }

    /**
     * ORs the light status flag into the existing flags on API 23 and up and makes the bar white.
     * Older releases get a grey bar because that flag is not available there.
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

        // The theme comes first so setContentView inflates with it. PrefManager comes next because
        // the listeners and the enabling check below read it.
        setAppTheme();
        prefManager = new PrefManager(this);

        setContentView(R.layout.activity_set_up);

        btnFinalize = findViewById(R.id.btn_continue_initial);
        btnFinalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpActivity.this, MainActivity.class));
                // finish keeps Back from returning to the checklist once setup is complete.
                finish();
            }
        });

        lottieAnimationView = findViewById(R.id.imageView);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses the same substring order as setAppTheme, so the animation agrees with the theme.
        // The empty default falls to the else branch, which reuses the first branch's asset.
        String gpu_info = prefs.getString("GPU_INFO", "");
        if (gpu_info.toLowerCase().contains("adreno")) {
            lottieAnimationView.setAnimation("adreno.json");
        } else if (gpu_info.toLowerCase().contains("nvidia")) {
            lottieAnimationView.setAnimation("nvidia.json");
        } else if (gpu_info.toLowerCase().contains("mali")) {
            lottieAnimationView.setAnimation("mali.json");
        } else if (gpu_info.toLowerCase().contains("power")) {
            lottieAnimationView.setAnimation("powervr.json");
        } else {
            lottieAnimationView.setAnimation("adreno.json");
        }


        btnApps = findViewById(R.id.openApps);
        btnApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the launcher does not set the apps flag here. onResume shows Done only
                // once PrefManager reports that flag as set.
                startActivity(new Intent(SetUpActivity.this, QuickLauncherActivity.class));
            }
        });

        btnAddons = findViewById(R.id.openAddons);
        btnAddons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-ons step counts as done as soon as the button is tapped, before the next
                // screen opens.
                prefManager.setInitialAddons(true);
                startActivity(new Intent(SetUpActivity.this, AddonsActivity.class));
            }
        });

        btnPrivacyPolicy = findViewById(R.id.openPrivacyPolicy);
        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webtab marks the privacy step done only after the tab has launched.
                webtab("https://apps.example/privacy-policy");
            }
        });


        // The non-short-circuit & calls all three getters. This check only enables the button and
        // never disables it, leaving that to onResume.
        if (prefManager.getInitialApps() & prefManager.getInitialAddons() & prefManager.getInitialPrivacyPolicy()) {
            btnFinalize.setEnabled(true);
        }

        // Written on every creation of this screen, not only the first.
        prefManager.setFirstLaunch(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the main thread in onResume, so the refresh runs there 300 ms
        // later. Until then the labels keep their previous state.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                if (prefManager.getInitialPrivacyPolicy()) {
                    btnPrivacyPolicy.setText("Done");
                    btnPrivacyPolicy.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_done));
                } else {
                    btnPrivacyPolicy.setText("View");
                    btnPrivacyPolicy.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_open_in_new));
                }

                if (prefManager.getInitialAddons()) {
                    btnAddons.setText("Done");
                    btnAddons.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_done));
                } else {
                    btnAddons.setText("View");
                    btnAddons.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_open_in_new));
                }

                if (prefManager.getInitialApps()) {
                    btnApps.setText("Done");
                    btnApps.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_done));
                } else {
                    btnApps.setText("View");
                    btnApps.setIcon(ContextCompat.getDrawable(SetUpActivity.this, R.drawable.ic_open_in_new));
                }


                // Unlike the check in onCreate, this both enables and disables the button. If any
                // one flag is false, the button turns off.
                if (prefManager.getInitialApps() & prefManager.getInitialAddons() & prefManager.getInitialPrivacyPolicy()) {
                    btnFinalize.setEnabled(true);
                } else {
                    btnFinalize.setEnabled(false);
                }


            }
        }, 300);
    }


    /**
     * Exceptions from parsing or launching are caught and printed. Because the flag is set after
     * launchUrl, a failed launch leaves the privacy step undone.
     */
    void webtab(String url) {
        try {
            Uri uri = Uri.parse(url);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorWhite));
            builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, uri);
            prefManager.setInitialPrivacyPolicy(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
