/*
 * Shows the theme_menu popup anchored to one of the home screen's image buttons when it is
 * clicked; ShareMenuListener handles item clicks and receives this listener and the clicked view.
 */
package com.jalnelor.caricons.fragments;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageView;

import com.jalnelor.caricons.R;

final class ThemeMenuClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final ImageView imageView;

    ThemeMenuClickListener(HomeFragment homeFragment, ImageView imageView) {
        this.homeFragment = homeFragment;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(homeFragment.getActivity(), imageView);
        menu.getMenuInflater().inflate(R.menu.theme_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new ShareMenuListener(this, view));
    }
}
