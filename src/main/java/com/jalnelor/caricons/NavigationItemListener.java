/*
 * Handles taps on the main activity's navigation drawer items. The drawer is closed first, then
 * the item id chooses an action. Screen items swap in a fragment through showFragment with a tag,
 * a position and a title. Action items (donate, rate, settings, share) launch another activity and
 * move the checked item back to home. A recognised id returns true to mark the selection handled,
 * while any other id leaves the labelled block and returns false.
 */
package com.jalnelor.caricons;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.view.MenuItem;

import com.jalnelor.caricons.core.wallpaper.WallpaperCache;
import com.jalnelor.caricons.core.wallpaper.WallpaperGroup;
import com.jalnelor.caricons.core.wallpaper.WallpaperSupport;
import com.jalnelor.caricons.fragments.ContactFragment;
import com.jalnelor.caricons.fragments.HomeFragment;
import com.jalnelor.caricons.fragments.IconRequestFragment;
import com.jalnelor.caricons.fragments.LauncherApplyFragment;
import com.jalnelor.caricons.fragments.LauncherFallbackFragment;
import com.jalnelor.caricons.fragments.RetryFragment;
import com.jalnelor.caricons.fragments.WallpaperFragment;
import com.jalnelor.caricons.util.iab.DonateActivity;

final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    final NavigationView navigationView;

    NavigationItemListener(MainActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    public final boolean onNavigationItemSelected(MenuItem item) {
        if(this.activity.drawer.isDrawerOpen(GravityCompat.START)) {
            this.activity.drawer.closeDrawers();
        }

        // These locals are declared ahead of the block so the cases can assign them; only position
        // and retryPosition are passed to showFragment.
        byte position;
        byte retryPosition;
        String packageName;
        String shareText;
        // The labelled block lets the default case jump past return true, so only ids handled by a
        // case report the selection as consumed.
        selection: {
            // Defaults to position 1, which the launcher case uses; the other screen cases either
            // overwrite it or pass their own constant.
            position = 1;
            switch(item.getItemId()) {
                case R.id.navigation_apply:
                    item.setChecked(true);
                    // The tablet check picks which launcher screen to show. Both variants use the
                    // "launcher" tag and position 1.
                    if(com.jalnelor.caricons.util.LayoutUtil.isTablet(this.activity)) {
                        this.activity.showFragment(new LauncherApplyFragment(), "launcher", true, position, this.activity.getString(R.string.drawer_launcher));
                    } else {
                        this.activity.showFragment(new LauncherFallbackFragment(), "launcher", true, position, this.activity.getString(R.string.drawer_launcher));
                    }
                    break;
                case R.id.navigation_home:
                    item.setChecked(true);
                    // Home is shown at position 0 with false as the third argument, unlike the
                    // other checked drawer screens.
                    this.activity.showFragment(new HomeFragment(), "home", false, 0, this.activity.getString(R.string.drawer_home));
                    break;
                case R.id.navigation_icons:
                    item.setChecked(true);
                    position = 3;
                    this.activity.showFragment(new com.jalnelor.caricons.fragments.IconsFragment(), "icons", true, position, this.activity.getString(R.string.drawer_icons));
                    break;
                case R.id.navigation_request:
                    item.setChecked(true);
                    // Icons and request use positions 3 and 4. IconsShowRunnable passes the same
                    // tag and position 3 for the icons screen.
                    position = 4;
                    this.activity.showFragment(new IconRequestFragment(), "icon_request", true, position, this.activity.getString(R.string.drawer_request));
                    break;
                case R.id.navigation_sub_contact:
                    // Contact uses position 99 and, unlike the screen items above, does not call
                    // setChecked itself.
                    position = 99;
                    this.activity.showFragment(new ContactFragment(), "contact", false, position, this.activity.getString(R.string.drawer_social));
                    break;
                case R.id.navigation_sub_donate:
                    // Each action item calls closeDrawerAndReset and re-checks home before opening
                    // another activity, so home is the highlighted item afterwards.
                    MainActivity.closeDrawerAndReset(this.activity);
                    this.navigationView.setCheckedItem(R.id.navigation_home);
                    Intent donateIntent = new Intent(this.activity, DonateActivity.class);
                    this.activity.startActivity(donateIntent);
                    break;
                case R.id.navigation_sub_rate:
                    MainActivity.closeDrawerAndReset(this.activity);
                    this.navigationView.setCheckedItem(R.id.navigation_home);
                    // The store page address is the fixed details prefix followed by this app's
                    // package name.
                    Intent rateIntent = (new Intent("android.intent.action.VIEW")).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));

                    try {
                        this.activity.startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.navigation_sub_settings:
                    MainActivity.closeDrawerAndReset(this.activity);
                    this.navigationView.setCheckedItem(R.id.navigation_home);
                    Intent settingsIntent = new Intent(this.activity, SettingsActivity.class);
                    this.activity.startActivity(settingsIntent);
                    break;
                case R.id.navigation_sub_share:
                    MainActivity.closeDrawerAndReset(this.activity);
                    this.navigationView.setCheckedItem(R.id.navigation_home);
                    // Shares plain text, with the app name as the subject.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name));
                    String appName = this.activity.getString(R.string.app_name);
                    shareText = "Check out " + appName + " on Google Play Store https://play.google.com/store/apps/details?id=";
                    packageName = this.activity.getPackageName();
                    // The message ends with the store prefix, so appending the package name
                    // completes the address of this app's page.
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText + packageName);
                    // The chooser is titled "Share to..." and lists the apps that can receive the
                    // text.
                    this.activity.startActivity(Intent.createChooser(shareIntent, "Share to..."));
                    break;
                case R.id.navigation_wallpaper:
                    // The wallpaper screen needs both a connection and a loaded cache. When
                    // offline, the no-connection dialog is shown. A null cache shows the retry
                    // screen at position 99. Only a loaded cache checks the item and shows
                    // wallpapers.
                    if(!WallpaperSupport.isConnected(MainActivity.context)) {
                        this.activity.showNoConnectionDialog();
                    } else if(WallpaperCache.groups == null) {
                        retryPosition = 99;
                        this.activity.showFragment(new RetryFragment(), "retry", false, retryPosition, this.activity.getString(R.string.retry));
                    } else {
                        item.setChecked(true);
                        WallpaperFragment fragment = new WallpaperFragment();
                        Bundle bundle = new Bundle();
                        this.activity.groups = WallpaperCache.groups;
                        // groups.get(0) needs at least one group in the cache. That first group's
                        // wallpaper list goes to the fragment under the "WallpaperFrag_data" key.
                        MainActivity.currentGroup = (WallpaperGroup)this.activity.groups.get(0);
                        bundle.putSerializable("WallpaperFrag_data", MainActivity.currentGroup.wallpapers);
                        fragment.setArguments(bundle);
                        // This matches WallpaperShowRunnable, which builds the same fragment with
                        // the same tag and position 2.
                        this.activity.showFragment(fragment, "wallpaper", true, 2, this.activity.getString(R.string.drawer_wallpaper));
                    }
                    break;
                default:
                    // Unknown ids break out of the labelled block to the return false below.
                    break selection;
            }

            return true;
        }

        return false;
    }
}
