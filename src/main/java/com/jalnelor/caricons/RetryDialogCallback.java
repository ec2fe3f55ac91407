/*
 * Handles the Cancel button of the download progress dialog built in WallpaperLoadingListener. It
 * dismisses the dialog and cancels the image loader's display task for the activity's shared
 * static image view, so the fetch no longer delivers into it. Then it finishes the activity.
 */
package com.jalnelor.caricons;

import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

final class RetryDialogCallback extends MaterialDialog.ButtonCallback {
    final WallpaperLoadingListener owner;

    RetryDialogCallback(WallpaperLoadingListener owner) {
        this.owner = owner;
    }

    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        ImageLoader imageLoader = this.owner.imageLoader;
        ImageView wallpaperView = WallpaperFullActivity.imageView;
        imageLoader.cancelDisplayTask(wallpaperView);
        this.owner.activity.finish();
    }
}
