package com.jalnelor.caricons.core.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.jalnelor.caricons.R;

import java.io.File;

/**
 * Network check for the wallpaper feed, and creation of the app's external folders.
 */
public final class WallpaperSupport {

    /**
     * With no active network, getActiveNetworkInfo returns null and the check gives false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Creates <storage>/<main folder>/<theme folder>/ with its icon request and wallpaper folders.
    public static void prepare(Activity activity) {
        String themeFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + activity.getString(R.string.main_external_storage_folder)
                + "/" + activity.getString(R.string.theme_external_storage_folder);
        // mkdirs also creates the missing parent folders. Its false result for a folder that
        // already exists is ignored, so repeat calls are harmless.
        new File(themeFolder + "/" + activity.getString(R.string.iconrequest_external_storage_folder)).mkdirs();
        new File(themeFolder + "/" + activity.getString(R.string.wallpaper_external_storage_folder)).mkdirs();
    }
}
