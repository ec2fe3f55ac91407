/*
 * Handles the popup menu for one of ten home-screen buttons: the clicked button's id picks an
 * entry of the home fragment's items, whose content is used as an app package id and whose title
 * as its display name. The download item opens that app's Play Store page, with a snackbar when
 * nothing can open it; any other item sends a plain-text share through a chooser.
 */
package com.jalnelor.caricons.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.adapter.InfoItem;

final class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final View view;
    /**
     * Reached through to homeFragment for both the item list and the activity that starts intents.
     */
    final ThemeMenuClickListener owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    ShareMenuListener(ThemeMenuClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // Both stay empty when the view matches none of Button1 to Button10.
        String id = "", dName = "";
        // ButtonN maps to index N-1, so Button3 reads items.get(2); items must hold at least as
        // many entries as the highest button shown, or get throws IndexOutOfBoundsException.
        if (view.getId() == R.id.Button1) {
            id = ((InfoItem) owner.homeFragment.items.get(0)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(0)).title;
        } else if (view.getId() == R.id.Button2) {
            id = ((InfoItem) owner.homeFragment.items.get(1)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(1)).title;
        } else if (view.getId() == R.id.Button3) {
            id = ((InfoItem) owner.homeFragment.items.get(2)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(2)).title;
        } else if (view.getId() == R.id.Button4) {
            id = ((InfoItem) owner.homeFragment.items.get(3)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(3)).title;
        } else if (view.getId() == R.id.Button5) {
            id = ((InfoItem) owner.homeFragment.items.get(4)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(4)).title;
        } else if (view.getId() == R.id.Button6) {
            id = ((InfoItem) owner.homeFragment.items.get(5)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(5)).title;
        } else if (view.getId() == R.id.Button7) {
            id = ((InfoItem) owner.homeFragment.items.get(6)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(6)).title;
        } else if (view.getId() == R.id.Button8) {
            id = ((InfoItem) owner.homeFragment.items.get(7)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(7)).title;
        } else if (view.getId() == R.id.Button9) {
            id = ((InfoItem) owner.homeFragment.items.get(8)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(8)).title;
        } else if (view.getId() == R.id.Button10) {
            id = ((InfoItem) owner.homeFragment.items.get(9)).content;
            dName = ((InfoItem) owner.homeFragment.items.get(9)).title;
        }

        // Only the download id is tested; every other menu item falls through to sharing.
        if (item.getItemId() == R.id.download) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
            try {
                // The URL is built by appending id directly, so an id of com.example.app opens the
                // details page for that package.
                owner.homeFragment.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The snackbar is anchored to the content view of MainActivity's static instance,
                // so that instance must be set when the fallback runs.
                Snackbar.make(MainActivity.instance.getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content), owner.homeFragment.getActivity().getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, dName)
                    .putExtra(Intent.EXTRA_TEXT, "Check out " + dName + " on Google Play Store https://play.google.com/store/apps/details?id=" + id);
            // createChooser makes the user pick a target each time rather than using a saved
            // default.
            owner.homeFragment.getActivity().startActivity(Intent.createChooser(shareIntent, "Share to..."));
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
