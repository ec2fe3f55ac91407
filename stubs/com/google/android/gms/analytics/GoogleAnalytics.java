package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, which no package registry serves: hands out trackers that log
 * their hits instead of sending them.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * Context is ignored here; the real one uses it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
