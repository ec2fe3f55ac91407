package com.jalnelor.caricons.core.icon;

/**
 * Pick mode of the icons screen: while active, a tapped icon is handed back to the launcher.
 */
public final class IconLoader {
    public static boolean active;

    public static void setActive(boolean active) {
        IconLoader.active = active;
    }

    /**
     * Equivalent to setActive(pick).
     */
    public static void load(boolean pick) {
        setActive(pick);
    }
}
