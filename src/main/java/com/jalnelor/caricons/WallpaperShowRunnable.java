/*
 * Shows the wallpaper screen from the shared wallpaper cache, or a retry screen when the cache has
 * no groups. On success it sets the global wallpaper status flag and copies the groups onto the
 * activity. It makes the first group current and hands that group's wallpapers to a new wallpaper
 * fragment. It then shows the fragment and checks the drawer item at the selected index. The
 * drawer's wallpaper item in NavigationItemListener builds the same screen.
 */
package com.jalnelor.caricons;

import android.os.Bundle;
import android.view.View;

import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.core.wallpaper.WallpaperGroup;
import com.jalnelor.caricons.core.wallpaper.WallpaperStatus;
import com.jalnelor.caricons.fragments.RetryFragment;
import com.jalnelor.caricons.fragments.WallpaperFragment;

final class WallpaperShowRunnable implements Runnable {
    final MainActivity activity;

    WallpaperShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if(WallpaperCache.groups == null) {
            // The loading view is hidden only on the retry path.
            this.activity.loadingView.setVisibility(View.INVISIBLE);
            // The retry screen here uses position 0, whereas the drawer's retry path uses 99.
            this.activity.showFragment(new RetryFragment(), "retry", false, 0, this.activity.getString(R.string.retry));
        } else {
            WallpaperStatus.status = true;
            WallpaperFragment fragment = new WallpaperFragment();
            Bundle bundle = new Bundle();
            this.activity.groups = WallpaperCache.groups;
            // groups.get(0) needs at least one group in the cache.
            MainActivity.currentGroup = (WallpaperGroup)this.activity.groups.get(0);
            bundle.putSerializable("WallpaperFrag_data", MainActivity.currentGroup.wallpapers);
            fragment.setArguments(bundle);
            this.activity.showFragment(fragment, "wallpaper", true, 2, this.activity.getString(R.string.drawer_wallpaper));
            // The menu item is checked after showFragment, at whatever index selectedMenuIndex
            // holds at that point.
            this.activity.navigationView.getMenu().getItem(this.activity.selectedMenuIndex).setChecked(true);
        }
    }
}
