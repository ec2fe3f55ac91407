/*
 * Handles a click on the directory preference of the settings screen: it empties the app directory
 * through ThemeApp, shows a Snackbar over the activity's content view, and refreshes the summary
 * with the new size formatted by SettingsFragment.formatSize.
 */
package com.jalnelor.caricons.fragments;

import android.preference.Preference;
import android.support.design.widget.Snackbar;

import com.jalnelor.caricons.ThemeApp;

final class DirectoryClearClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    DirectoryClearClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Acts only on the preference given at construction; clicks from any other preference are
        // ignored.
        if (preference.equals(this.preference)) {
            ThemeApp.clearDirectory();
            Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), "Directory Cleared Successfully", Snackbar.LENGTH_LONG).show();
            preference.setSummary("Clear local app directory content. Currently: " + SettingsFragment.formatSize(ThemeApp.getDirectorySize()));
        }
        return false;
    }
}
