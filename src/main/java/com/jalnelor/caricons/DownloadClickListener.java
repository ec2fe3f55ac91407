/*
 * Starts the wallpaper download when clicked, making sure storage write permission is held where
 * Android grants permissions at run time. Before Android 6.0 the download task runs at once. On
 * later releases it runs only if the permission is already granted, and otherwise a permission
 * request is raised instead.
 */
package com.jalnelor.caricons;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final WallpaperFullActivity activity;

    DownloadClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        WallpaperFullActivity target = this.activity;
        // Below API 23 permissions are granted at install, so no runtime check is needed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            (new WallpaperDownloadTask(target)).execute(new Void[0]);
        } else if(ActivityCompat.checkSelfPermission(target, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Request code 3 differs from the 2 used by SaveClickListener, so the two permission
            // results can be told apart. Only the request is made here; no download starts on this
            // path.
            ActivityCompat.requestPermissions(target, new String[]{permission}, 3);
        } else {
            (new WallpaperDownloadTask(target)).execute(new Void[0]);
        }
    }
}
