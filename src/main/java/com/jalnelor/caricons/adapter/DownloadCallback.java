package com.jalnelor.caricons.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

/**
 * Callbacks for the full-size download: shows a cancellable dialog, then hands the bitmap to the
 * apply task.
 */
final class DownloadCallback implements com.e.a.b.f.a_2 {
    final ApplyClickListener parent;

    DownloadCallback(ApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void a(String imageUri) {
        // Dark or light dialog theme follows the app theme, with 0 selecting the first.
        this.parent.adapter.dialog = (new com.afollestad.materialdialogs.m(this.parent.adapter.context)).a(this.parent.adapter.context.getString(R.string.wallpaper_dialog_downloading)).d(this.parent.adapter.context.getString(R.string.cancel)).e(R.layout.dialog_loading).a(new DownloadDialogCallback(this)).f(ThemeUtil.getTheme(this.parent.adapter.context) == 0 ? com.afollestad.materialdialogs.ae.a : com.afollestad.materialdialogs.ae.b).d();
        this.parent.adapter.dialog.show();
    }

    @Override
    public final void a(com.e.a.b.a.b_2 failReason) {
        // A failed download leaves the downloading dialog open; only the reason name is read.
        String reason = failReason.a.name();
    }

    @Override
    public final void a(View view, Bitmap bitmap) {
        // Stored on the adapter because the apply task reads the bitmap from there, not from its
        // arguments.
        this.parent.adapter.wallpaperBitmap = bitmap;
        // Must be dismissed before the apply task opens its own dialog in the same field.
        this.parent.adapter.dialog.dismiss();
        (new ApplyWallpaperTask(this.parent.adapter, this.parent.adapter.context, this.parent.wallpaper, view)).execute(new Void[0]);
    }
}
