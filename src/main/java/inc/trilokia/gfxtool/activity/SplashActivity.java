/*
 * Routes the launch by the stored first-launch flag, then closes itself.
 */
package inc.trilokia.gfxtool.activity;

import android.content.Intent;
import android.os.Bundle;

import inc.trilokia.gfxtool.utils.PrefManager;

/**
 * Launcher screen. A first run goes to the set-up checklist, which marks the first launch done;
 * later runs go to the main screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefManager prefManager = new PrefManager(this);
        // True sends the user to the main screen; false, the value on a fresh install, sends them
        // to the set-up checklist.
        if (prefManager.isFirstLaunch()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, SetUpActivity.class));
        }
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
