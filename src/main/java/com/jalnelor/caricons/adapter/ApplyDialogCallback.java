package com.jalnelor.caricons.adapter;

/**
 * Cancel on the applying dialog only closes the dialog; the background task keeps running.
 */
final class ApplyDialogCallback extends com.afollestad.materialdialogs.n {
    final ApplyWallpaperTask parent;

    ApplyDialogCallback(ApplyWallpaperTask parent) {
        this.parent = parent;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        super.b(dialog);
        dialog.dismiss();
    }
}
