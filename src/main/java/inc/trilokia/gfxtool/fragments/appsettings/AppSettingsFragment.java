/*
 * Builds the settings screen from the app_preferences XML; the preference library saves switch
 * changes, so no code here writes them.
 */
package inc.trilokia.gfxtool.fragments.appsettings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import inc.trilokia.gfxtool.R;

/**
 * The app's settings, kept in the default preferences: the dark-theme switch writes APP_THEME.
 */
public class AppSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.app_preferences, rootKey);
    }
}
