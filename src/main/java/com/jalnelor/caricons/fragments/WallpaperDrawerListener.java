/*
 * Handles the wallpaper entry on the home screen after checking its drawer item. It reads the
 * static WallpaperCache.groups at click time, so which screen appears depends on what has been
 * loaded into that cache before the click, and only the first group's wallpapers are handed on.
 */
package com.jalnelor.caricons.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.core.wallpaper.WallpaperGroup;
import com.jalnelor.caricons.core.wallpaper.WallpaperSupport;

/**
 * Drawer click for wallpapers: shows an offline dialog, a retry screen or the first wallpaper group
 * depending on state.
 */
final class WallpaperDrawerListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    WallpaperDrawerListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        ((MainActivity) owner.getActivity()).navigationView.setCheckedItem(R.id.navigation_wallpaper);
        // Offline, the fragment's no-connection dialog is shown instead of switching screens.
        if (!WallpaperSupport.isConnected(owner.getActivity())) {
            owner.showNoConnectionDialog();
        } else {
            // A null group list sends the user to RetryFragment, shown under its own tag,
            // arguments and retry title.
            if (WallpaperCache.groups == null) {
                ((MainActivity) owner.getActivity()).showFragment(new RetryFragment(), "retry", false, 99, owner.getString(R.string.retry));
            } else {
                final Fragment fragment = new WallpaperFragment();
                final Bundle bundle = new Bundle();
                // Only group 0 is passed, so a non-null but empty groups list would throw
                // IndexOutOfBoundsException here. The wallpapers go in as a Serializable under the
                // WallpaperFrag_data key, which the receiving fragment must read with the same
                // key.
                bundle.putSerializable("WallpaperFrag_data", ((WallpaperGroup) WallpaperCache.groups.get(0)).wallpapers);
                fragment.setArguments(bundle);
                ((MainActivity) owner.getActivity()).showFragment(fragment, "wallpaper", true, 2, owner.getString(R.string.drawer_wallpaper));
            }
        }
    }
}
