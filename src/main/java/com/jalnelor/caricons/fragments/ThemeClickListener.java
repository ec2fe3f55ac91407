/*
 * Opens the App Theme dialog when the theme preference is clicked. It lists app_theme_options with
 * the stored selection already checked, and ThemeChoiceListener saves the new choice.
 */
package com.jalnelor.caricons.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

final class ThemeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ThemeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The dialog style follows the stored theme type: 0 selects Theme.LIGHT and any other value
        // selects Theme.DARK.
        Theme themeType = ThemeUtil.getThemeType(fragment.getActivity()) == 0 ? Theme.LIGHT : Theme.DARK;
        // The stored theme index doubles as the list position, so app_theme_options must follow
        // the same order as the stored indexes.
        new MaterialDialog.Builder(fragment.getActivity())
                .title("App Theme")
                .items(fragment.getResources().getStringArray(R.array.app_theme_options))
                .itemsCallbackSingleChoice(ThemeUtil.getSelectedTheme(fragment.getActivity()), new ThemeChoiceListener(this))
                .positiveText("Choose")
                .theme(themeType)
                .build().show();
        return false;
    }
}
