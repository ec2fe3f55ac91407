package com.jalnelor.caricons.core.wallpaper;

import java.util.ArrayList;

/**
 * A named group of wallpapers from the feed.
 */
public final class WallpaperGroup {
    public String name;
    /**
     * Kept in the feed's order.
     */
    public ArrayList<Wallpaper> wallpapers;

    public WallpaperGroup(String name, ArrayList<Wallpaper> wallpapers) {
        this.name = name;
        this.wallpapers = wallpapers;
    }
}
