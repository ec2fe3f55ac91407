package com.jalnelor.caricons;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * The application: sets up the image loader (memory and disk cache) and hands out the analytics
 * trackers.
 */
public final class AnalyticsApp extends ThemeApp {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static AnalyticsApp instance;
    private final HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    public static AnalyticsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The disk cache lets the full wallpaper view report download progress and skip it when
        // cached.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // This runs once per process, before any activity can call displayImage.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
    }

    /**
     * Synchronized because the map is a plain HashMap; this way concurrent callers get one shared
     * tracker per name. The enum constant's name is the string handed to newTracker.
     */
    public synchronized Tracker getTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, GoogleAnalytics.getInstance(this).newTracker(name.name()));
        }
        return trackers.get(name);
    }
}
