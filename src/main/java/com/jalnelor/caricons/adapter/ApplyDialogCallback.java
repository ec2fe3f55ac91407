/*
 * Cancel button of the applying dialog: it only dismisses the dialog, so the wallpaper task keeps
 * running and still reports its result.
 */
package com.jalnelor.caricons.adapter;

final class ApplyDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final ApplyWallpaperTask parent;

    ApplyDialogCallback(ApplyWallpaperTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
