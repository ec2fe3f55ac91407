/*
 * Saves the current wallpaper when clicked, making sure storage write permission is held where
 * Android grants permissions at run time. Below Android 6.0 it saves straight away. On later
 * releases it saves only when the permission is already granted, and otherwise asks for it.
 */
package com.jalnelor.caricons;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final WallpaperFullActivity activity;

    SaveClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        WallpaperFullActivity target = this.activity;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            target.saveWallpaper();
        } else if(ActivityCompat.checkSelfPermission(target, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Request code 2 marks a save, distinct from the 3 used for downloads; the save itself
            // does not run on this path.
            ActivityCompat.requestPermissions(target, new String[]{permission}, 2);
        } else {
            target.saveWallpaper();
        }
    }
}
