/*
 * Dismisses the icon preview dialog when its positive button is pressed.
 */
package com.jalnelor.caricons.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Close button of the icon preview dialog.
 */
final class IconDialogCallback extends MaterialDialog.ButtonCallback {
    final IconsFragment2 fragment;

    IconDialogCallback(IconsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
