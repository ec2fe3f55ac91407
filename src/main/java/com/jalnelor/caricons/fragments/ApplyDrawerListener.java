/*
 * Click handler from the home screen that opens the launcher-apply section: it checks the matching
 * drawer entry in MainActivity, then shows one of two launcher fragments under the same "launcher"
 * tag and drawer title.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.LayoutUtil;

final class ApplyDrawerListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    ApplyDrawerListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        ((MainActivity) owner.getActivity()).navigationView.setCheckedItem(R.id.navigation_apply);
        // Tablets get LauncherApplyFragment and other devices LauncherFallbackFragment; the
        // remaining showFragment arguments are identical, so only the fragment class differs by
        // device.
        if (LayoutUtil.isTablet(owner.getActivity())) {
            ((MainActivity) owner.getActivity()).showFragment(new LauncherApplyFragment(), "launcher", true, 1, owner.getString(R.string.drawer_launcher));
        } else {
            ((MainActivity) owner.getActivity()).showFragment(new LauncherFallbackFragment(), "launcher", true, 1, owner.getString(R.string.drawer_launcher));
        }
    }
}
