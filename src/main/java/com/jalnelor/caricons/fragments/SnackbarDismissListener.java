/*
 * Action handler for the denied-permission snackbar of IconRequestFragment; pressing the action
 * closes that snackbar.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

final class SnackbarDismissListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final IconRequestFragment fragment;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    SnackbarDismissListener(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        // Reads fragment.snackbar at click time rather than holding the snackbar itself, so it
        // dismisses whichever snackbar the fragment stores when pressed.
        fragment.snackbar.dismiss();
    }
}
