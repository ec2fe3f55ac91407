package com.jalnelor.caricons.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.ae;
import com.afollestad.materialdialogs.m;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

final class ThemeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ThemeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The dialog style follows the stored theme type: 0 selects ae.a and any other value
        // selects ae.b.
        int themeType = ThemeUtil.getThemeType(fragment.getActivity()) == 0 ? ae.a : ae.b;
        // The currently stored theme index is passed as the preselected choice.
        new m(fragment.getActivity())
                .a("App Theme")
                .a(fragment.getResources().getStringArray(R.array.app_theme_options))
                .a(ThemeUtil.getSelectedTheme(fragment.getActivity()), new ThemeChoiceListener(this))
                .c("Choose")
                .f(themeType)
                .d().show();
        return false;
    }
}
