package com.jalnelor.caricons;

/**
 * The analytics trackers the app keeps.
 */
public enum TrackerName {
    /**
     * getTracker passes this constant's name() to newTracker.
     */
    APP
}
