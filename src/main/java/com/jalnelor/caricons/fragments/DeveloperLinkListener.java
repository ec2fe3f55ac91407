/*
 * Opens the developer page named by the play_store_dev_id string resource with an ACTION_VIEW
 * intent, and falls back to a short snackbar when no installed app can handle that intent.
 */
package com.jalnelor.caricons.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalnelor.caricons.R;

final class DeveloperLinkListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    DeveloperLinkListener(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        // The URI comes from a string resource, so changing the target needs no code change here.
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(owner.getString(R.string.play_store_dev_id)));
        try {
            owner.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means nothing resolved the intent; the snackbar is
            // attached to the owner's view, so the fragment must have a view when clicked.
            Snackbar.make(owner.getView(), owner.getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
        }
    }
}
