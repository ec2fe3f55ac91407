/*
 * Applies the full view's scaled bitmap as the device wallpaper on a background thread, behind a
 * loading dialog that cannot be cancelled. The dialog is shown before the work starts and
 * dismissed after it ends, and a failure is kept in a flag that the closing snackbar reads.
 */
package com.jalnelor.caricons;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

/**
 * Sets the full view's scaled image as the device wallpaper behind a dialog.
 */
final class WallpaperDownloadTask extends AsyncTask<Void, Void, Void> {
    final WallpaperFullActivity activity;
    MaterialDialog dialog;
    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    boolean failed;

    WallpaperDownloadTask(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        dialog = new MaterialDialog.Builder(activity)
                .title(R.string.wallpaper_dialog_apply)
                .customView(R.layout.dialog_loading, false)
                .cancelable(false)
                .theme(activity.getDialogTheme())
                .build();
        dialog.show();
    }

    @Override
    protected final Void doInBackground(Void... params) {
        try {
            // The bitmap is read from the activity when the task runs; the task does not make it.
            WallpaperManager.getInstance(activity).setBitmap(activity.scaledBitmap);
        } catch (IOException e) {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            failed = true;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        dialog.dismiss();
        // The wallpaper's name comes from the activity's intent extra.
        Snackbar.make(activity.findViewById(android.R.id.content), "Wallpaper " + activity.wallpaper().name + (failed ? " could not be applied" : " has been applied"), Snackbar.LENGTH_LONG).show();
    }
}
