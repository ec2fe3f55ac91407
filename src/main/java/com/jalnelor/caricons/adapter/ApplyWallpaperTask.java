/*
 * Sets the downloaded bitmap as the device wallpaper off the main thread and shows a cancelable
 * progress dialog meanwhile. DownloadCallback stores the bitmap in the adapter's wallpaperBitmap
 * and then executes this task. onPreExecute puts its dialog in the adapter's shared dialog field,
 * doInBackground hands the bitmap to WallpaperManager, and onPostExecute closes the dialog and
 * reports success or failure in a Snackbar.
 */
package com.jalnelor.caricons.adapter;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.jalnelor.caricons.util.ThemeUtil;

import java.io.IOException;

final class ApplyWallpaperTask extends AsyncTask<Void, Integer, Void> {
    final WallListAdapter adapter;
    Context context;
    Wallpaper wallpaper;
    View view;
    /**
     * Set on the worker thread when setting the wallpaper throws, and read in onPostExecute once
     * the work has ended.
     */
    boolean failed;

    public ApplyWallpaperTask(WallListAdapter adapter, Context context, Wallpaper wallpaper, View view) {
        this.adapter = adapter;
        this.context = context;
        this.wallpaper = wallpaper;
        this.view = view;
    }

    @Override
    protected final void onPreExecute() {
        // Theme type 0 gives the light dialog theme, and any other value gives the dark one.
        this.adapter.dialog = (new com.afollestad.materialdialogs.MaterialDialog.Builder(this.adapter.context)).title(this.adapter.context.getString(R.string.wallpaper_dialog_apply)).negativeText(this.adapter.context.getString(R.string.cancel)).customView(R.layout.dialog_loading, false).callback(new ApplyDialogCallback(this)).theme(ThemeUtil.getThemeType(this.adapter.context) == 0 ? com.afollestad.materialdialogs.Theme.LIGHT : com.afollestad.materialdialogs.Theme.DARK).build();
        this.adapter.dialog.show();
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        return applyWallpaper();
    }

    private Void applyWallpaper() {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(MainActivity.instance);
        try {
            myWallpaperManager.setBitmap(this.adapter.wallpaperBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // Reported, then told to the user after the work instead of the success message.
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            this.failed = true;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        this.adapter.dialog.dismiss();
        // For a wallpaper named "Ocean" the message reads "Wallpaper Ocean has been applied", or
        // "Wallpaper Ocean could not be applied" when failed is set.
        Snackbar.make(MainActivity.instance.getWindow().getDecorView().findViewById(android.R.id.content), "Wallpaper " + this.wallpaper.name + (this.failed ? " could not be applied" : " has been applied"), Snackbar.LENGTH_LONG).show();
    }
}
