/*
 * Shows the main layout and starts the settings screen when its control is clicked; openSettings
 * takes the clicked View but does not use it.
 */
package inc.trilokia.gfxtool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import inc.trilokia.gfxtool.R;

/**
 * Main screen; its one control opens the settings.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
