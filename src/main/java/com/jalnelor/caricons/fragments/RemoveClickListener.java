/*
 * Opens a single-choice Remove App dialog over the remove_options array when its preference is
 * clicked. The dialog is light for theme type 0 and dark otherwise, and RemoveChoiceListener
 * applies the choice.
 */
package com.jalnelor.caricons.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

final class RemoveClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    RemoveClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Theme themeType = ThemeUtil.getThemeType(fragment.getActivity()) == 0 ? Theme.LIGHT : Theme.DARK;
        // An initial selection of -1 leaves every option unchecked until one is picked.
        new MaterialDialog.Builder(fragment.getActivity())
                .title("Remove App")
                .items(fragment.getResources().getStringArray(R.array.remove_options))
                .itemsCallbackSingleChoice(-1, new RemoveChoiceListener(this))
                .positiveText("Choose")
                .theme(themeType)
                .build().show();
        // False leaves the click unconsumed.
        return false;
    }
}
