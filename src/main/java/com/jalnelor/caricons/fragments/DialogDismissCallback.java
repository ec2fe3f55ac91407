/*
 * Button callback for MaterialDialog dialogs raised from HomeFragment, where a positive press only
 * closes the dialog.
 */
package com.jalnelor.caricons.fragments;

final class DialogDismissCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final HomeFragment owner;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    DialogDismissCallback(HomeFragment owner) {
        this.owner = owner;
    }

    // =================================================================================================================
    // Super Overridden
    // =================================================================================================================
    @Override // MaterialDialog.ButtonCallback
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // Dismissal is the whole response; no state on the owner is changed by this press.
        dialog.dismiss();
    }
}
