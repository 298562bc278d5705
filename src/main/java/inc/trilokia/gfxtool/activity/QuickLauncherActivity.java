/*
 * Sets the checklist's apps flag each time this screen is created, so the step counts as done only
 * once the screen actually opens.
 */
package inc.trilokia.gfxtool.activity;

import android.os.Bundle;

import inc.trilokia.gfxtool.utils.PrefManager;

/**
 * The apps step of the first-run checklist: opening it marks that step done.
 */
public class QuickLauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrefManager(this).setInitialApps(true);
    }
}
