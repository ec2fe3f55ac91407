package com.jalnelor.caricons;

import android.app.Application;
import android.content.Context;

import com.jalnelor.caricons.fragments.IconRequestFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The application's context, and the sizes and clearing of the image cache and of the app's
 * external folder.
 */
public class ThemeApp extends Application {
    /**
     * Set in onCreate, so getContext returns null until then.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The size of the disk cache in bytes, summed over every file in its directory.
     */
    public static long getCacheSize() {
        return sizeOf(ImageLoader.getInstance().getDiskCache().getDirectory());
    }

    public static void clearCache(Context context) {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    public static long getDirectorySize() {
        return sizeOf(directory());
    }

    /**
     * This deletes the whole external folder, including the request and wallpaper folders.
     */
    public static void clearDirectory() {
        IconRequestFragment.deleteRecursively(directory());
    }

    // The app's external folder is the one that holds the request folder.
    static File directory() {
        return new File(IconRequestFragment.requestFolderPath).getParentFile();
    }

    /**
     * A plain file has no children, so its length is counted directly. A missing path also gives
     * null here and adds 0. Example: a folder holding 3 KB and 5 KB files gives 8192.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
