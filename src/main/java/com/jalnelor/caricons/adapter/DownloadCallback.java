/*
 * Follows the full-size wallpaper download that ApplyClickListener starts and drives the dialogs
 * around it. On start it opens a downloading dialog in the adapter's shared dialog field, whose
 * cancel button cancels the download. A failure closes that dialog and shows a Snackbar; a success
 * stores the bitmap in the adapter and hands off to ApplyWallpaperTask.
 */
package com.jalnelor.caricons.adapter;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

final class DownloadCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ApplyClickListener parent;

    DownloadCallback(ApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        this.parent.adapter.dialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.parent.adapter.context)).title(this.parent.adapter.context.getString(R.string.wallpaper_dialog_downloading)).negativeText(this.parent.adapter.context.getString(R.string.cancel)).customView(R.layout.dialog_loading, false).callback(new DownloadDialogCallback(this)).theme(ThemeUtil.getThemeType(this.parent.adapter.context) == 0 ? com.afollestad.materialdialogs.Theme.LIGHT : com.afollestad.materialdialogs.Theme.DARK).build();
        this.parent.adapter.dialog.show();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // A failed download closes the downloading dialog and says so; the reason name is not shown.
        this.parent.adapter.dialog.dismiss();
        Snackbar.make(MainActivity.instance.getWindow().getDecorView().findViewById(android.R.id.content), "Wallpaper " + this.parent.wallpaper.name + " could not be downloaded", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Stored before the task starts because the task's doInBackground reads the bitmap from
        // the adapter, not from this call.
        this.parent.adapter.wallpaperBitmap = bitmap;
        // Dismiss must come first: execute runs the task's onPreExecute at once, which replaces
        // the adapter's dialog field, so a later dismiss would close the new dialog and leave this
        // one open.
        this.parent.adapter.dialog.dismiss();
        (new ApplyWallpaperTask(this.parent.adapter, this.parent.adapter.context, this.parent.wallpaper, view)).execute(new Void[0]);
    }
}
