package com.jalnelor.caricons.core.wallpaper;

import com.jalnelor.caricons.adapter.StringPair;

import java.util.ArrayList;

/**
 * The last loaded wallpaper feed; groups stays null until a load succeeds.
 */
public final class WallpaperCache {
    /**
     * Static only, so the cache is lost when the process ends.
     */
    public static ArrayList<WallpaperGroup> groups;
    public static ArrayList<StringPair> pairs;
}
