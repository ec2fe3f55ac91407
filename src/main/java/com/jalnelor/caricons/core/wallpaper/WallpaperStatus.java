package com.jalnelor.caricons.core.wallpaper;

/**
 * Set once the wallpaper screen has been shown with loaded groups.
 */
public final class WallpaperStatus {
    /**
     * Static only, so it is false again in a new process.
     */
    public static boolean status;
}
