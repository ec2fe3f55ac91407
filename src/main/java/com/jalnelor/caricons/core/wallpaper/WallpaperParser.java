/*
 * Turns the feed JSON into groups of Wallpaper objects, keeping the feed's order for both the
 * groups and the wallpapers.
 */
package com.jalnelor.caricons.core.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper feed, {"groups":[{"name":..,"wallpapers":[{"name":..,"url":..,"thumb":..}]}]},
 * into groups; a feed not in that shape gives null.
 */
public final class WallpaperParser {

    public static ArrayList<WallpaperGroup> parse(JSONObject feed) {
        // A missing key or a wrong type anywhere throws JSONException, so a single bad entry drops
        // the whole feed, not just that entry.
        try {
            ArrayList<WallpaperGroup> groups = new ArrayList<>();
            JSONArray groupArray = feed.getJSONArray("groups");
            // An empty groups array gives an empty list, not null, so callers must tell the two
            // apart.
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject group = groupArray.getJSONObject(i);
                JSONArray wallpaperArray = group.getJSONArray("wallpapers");
                ArrayList<Wallpaper> wallpapers = new ArrayList<>();
                for (int j = 0; j < wallpaperArray.length(); j++) {
                    JSONObject wallpaper = wallpaperArray.getJSONObject(j);
                    // The feed's thumb key becomes thumbUrl.
                    wallpapers.add(new Wallpaper(wallpaper.getString("name"), wallpaper.getString("url"), wallpaper.getString("thumb")));
                }
                groups.add(new WallpaperGroup(group.getString("name"), wallpapers));
            }
            return groups;
        } catch (JSONException e) {
            return null;
        }
    }
}
