package com.jalnelor.caricons.core.icon;

/**
 * Set when the icon lists changed, so the icons screen rebuilds its pages on resume.
 */
public final class IconPrefs {
    /**
     * Static and never stored, so it is false again after a process restart.
     */
    public static boolean changed;
}
