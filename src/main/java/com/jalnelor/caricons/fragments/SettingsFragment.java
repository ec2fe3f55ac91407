/*
 * Builds the settings screen from R.xml.preferences and gives each preference its summary and
 * click listener. onCreate fills in the app version and the current cache and directory sizes. It
 * hands clicks to the small listener classes in this package, which call back into formatSize and
 * licenseComponent. The themetype resource decides both the background colour and whether the
 * theme preference is removed from its category.
 */
package com.jalnelor.caricons.fragments;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.LicenseActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.ThemeApp;
import com.jalnelor.caricons.TrackerName;
import com.google.android.gms.analytics.HitBuilders;

public final class SettingsFragment extends PreferenceFragment {
    private final int enabledState = 1;
    private final int disabledState = 2;
    private final int defaultState = 1;

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("settings").build());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A themetype of 0 gives the light background and 1 the dark one; any other value keeps
        // the default.
        if (getResources().getInteger(R.integer.themetype) == 0) {
            rootView.setBackgroundColor(getResources().getColor(R.color.back_material_light));
        }
        if (getResources().getInteger(R.integer.themetype) == 1) {
            rootView.setBackgroundColor(getResources().getColor(R.color.back_material_dark));
        }
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        PreferenceCategory category2 = (PreferenceCategory) findPreference("category_second");
        final Preference cache = findPreference(getString(R.string.pref_cache));
        final Preference dir = findPreference(getString(R.string.pref_directory));
        Preference version = findPreference(getString(R.string.pref_version));
        Preference removeApp = findPreference(getString(R.string.pref_remove));
        Preference whatsNew = findPreference(getString(R.string.pref_changelog));
        Preference theme = findPreference(getString(R.string.pref_theme));
        // A themetype of 0 or 1 removes the theme preference from category_second; the listener
        // set on it below is then attached to a preference no longer on screen.
        if ((getResources().getInteger(R.integer.themetype) == 0) |
                (getResources().getInteger(R.integer.themetype) == 1)) {
            category2.removePreference(theme);
        }
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info;
        String result = null;
        // If the version cannot be read, result stays null and the version summary is set to null.
        if (manager != null) {
            try {
                info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                result = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            }
        }
        version.setSummary(result);
        long cacheSize = ThemeApp.getCacheSize();
        long dirSize = ThemeApp.getDirectorySize();
        cache.setSummary("Clear locally cached image content. Currently: " + formatSize(cacheSize));
        dir.setSummary("Clear local app directory content. Currently: " + formatSize(dirSize));
        cache.setOnPreferenceClickListener(new CacheClearClickListener(this, cache));
        dir.setOnPreferenceClickListener(new DirectoryClearClickListener(this, dir));
        theme.setOnPreferenceClickListener(new ThemeClickListener(this));
        whatsNew.setOnPreferenceClickListener(new ChangelogClickListener(this));
        removeApp.setOnPreferenceClickListener(new RemoveClickListener(this));
    }

    // Formats a byte count with decimal (1000-based) unit prefixes.
    public static String formatSize(long v) {
        // Values under 1000, negatives included, are printed as whole bytes.
        if (v < 1000L) return v + " B";
        // z counts the whole powers of 1000 in v and picks a letter from "kMGTPE" starting at 1.
        // Example: 1536000 gives z = 2, 1.536 and "1.5 MB", with the decimal sign set by the
        // default locale.
        int z = (int) (Math.log(v) / Math.log(1000.0));
        return String.format("%.1f %sB", v / Math.pow(1000.0, z), "kMGTPE".charAt(z - 1));
    }

    /**
     * Names this app's LicenseActivity component for RemoveChoiceListener to enable or disable.
     */
    final ComponentName licenseComponent() {
        return new ComponentName(getActivity(), LicenseActivity.class);
    }
}
