/*
 * Click handler from the home screen that marks the icons entry in the drawer and shows a new
 * IconsFragment under the "icons" tag with the drawer's icons title.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;

/**
 * Holds the home fragment only to reach its activity and strings at click time; the owner must be
 * attached and its activity must be a MainActivity, since getActivity() is cast to it.
 */
final class IconsDrawerListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    IconsDrawerListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        ((MainActivity) owner.getActivity()).navigationView.setCheckedItem(R.id.navigation_icons);
        ((MainActivity) owner.getActivity()).showFragment(new IconsFragment(), "icons", true, 3, owner.getString(R.string.drawer_icons));
    }
}
