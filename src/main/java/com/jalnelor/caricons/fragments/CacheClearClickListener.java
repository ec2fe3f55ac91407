/*
 * Handles a click on the cache preference of the settings screen: it empties the app cache through
 * ThemeApp, shows a Snackbar over the activity's content view, and rewrites the preference summary
 * with the newly measured size formatted by SettingsFragment.formatSize.
 */
package com.jalnelor.caricons.fragments;

import android.preference.Preference;
import android.support.design.widget.Snackbar;

import com.jalnelor.caricons.ThemeApp;

final class CacheClearClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    CacheClearClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Acts only on the preference given at construction; clicks from any other preference fall
        // through unchanged.
        if (preference.equals(this.preference)) {
            ThemeApp.clearCache(fragment.getActivity());
            Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), "Cache Cleared Successfully", Snackbar.LENGTH_LONG).show();
            preference.setSummary("Clear locally cached image content. Currently: " + SettingsFragment.formatSize(ThemeApp.getCacheSize()));
        }
        return false;
    }
}
