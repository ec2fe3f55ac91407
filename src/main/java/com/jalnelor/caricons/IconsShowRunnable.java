/*
 * Shows the icons screen. It swaps in a new icons fragment under the tag "icons" at position 3,
 * checks the drawer menu item at the activity's selected index, then starts icon loading.
 */
package com.jalnelor.caricons;

import com.jalnelor.caricons.core.icon.IconLoader;
import com.jalnelor.caricons.fragments.IconsFragment;

final class IconsShowRunnable implements Runnable {
    final MainActivity activity;

    IconsShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        IconsFragment fragment = new IconsFragment();
        this.activity.showFragment(fragment, "icons", true, 3, this.activity.getString(R.string.drawer_icons));
        this.activity.navigationView.getMenu().getItem(this.activity.selectedMenuIndex).setChecked(true);
        IconLoader.load(true);
    }
}
