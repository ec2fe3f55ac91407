package com.jalnelor.caricons.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.ae;
import com.afollestad.materialdialogs.m;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

final class RemoveClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    RemoveClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int themeUtil = ThemeUtil.getThemeType(fragment.getActivity()) == 0 ? ae.a : ae.b;
        new m(fragment.getActivity())
                .a("Remove App")
                .a(fragment.getResources().getStringArray(R.array.remove_options))
                .a(-1, new RemoveChoiceListener(this))
                .c("Choose")
                .f(themeUtil)
                .d().show();
        return false;
    }
}
