package com.jalnelor.caricons;

import android.widget.ImageView;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;
import com.e.a.b.ImageLoader;

/**
 * Cancel button callback for the download dialog.
 */
final class RetryDialogCallback extends n {
    final WallpaperLoadingListener owner;

    RetryDialogCallback(WallpaperLoadingListener owner) {
        this.owner = owner;
    }

    public final void b(h dialog) {
        super.b(dialog);
        dialog.dismiss();
        ImageLoader imageLoader = this.owner.imageLoader;
        ImageView wallpaperView = WallpaperFullActivity.imageView;
        // Cancels the pending load on the wallpaper view before the activity finishes.
        imageLoader.a(wallpaperView);
        this.owner.activity.finish();
    }
}
