/*
 * Shows the settings screen in the stored theme, light for type 0 and dark for any other value.
 */
package com.jalnelor.caricons;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnelor.caricons.fragments.SettingsFragment;
import com.jalnelor.caricons.util.ThemeUtil;

/**
 * Hosts the settings screen.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeUtil.getThemeType(this) == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back itself; replacing it again
        // would make a fresh one on every rotation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
