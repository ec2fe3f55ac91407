/*
 * Click handler from the home screen that marks the request entry in the drawer and shows a new
 * IconRequestFragment under the "icon_request" tag with the drawer's request title.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;

/**
 * A fresh IconRequestFragment is created on each click; the host activity must be a MainActivity,
 * as getActivity() is cast to it.
 */
final class RequestDrawerListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    RequestDrawerListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        ((MainActivity) owner.getActivity()).navigationView.setCheckedItem(R.id.navigation_request);
        ((MainActivity) owner.getActivity()).showFragment(new IconRequestFragment(), "icon_request", true, 4, owner.getString(R.string.drawer_request));
    }
}
