/*
 * Reads and writes integer settings in the app's default shared preferences. Writes use apply(),
 * which updates the in-memory value at once and saves it to disk in the background.
 */
package com.jalnelor.caricons.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stored settings: the wallpaper column count (default 2) and the chosen remove-icon option.
 */
public final class ColumnUtil {

    /**
     * Returns 2 until setColumns has stored a value under "columns".
     */
    public static int getColumns(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("columns", 2);
    }

    public static void setColumns(Context context, int columns) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("columns", columns).apply();
    }

    public static void setRemoveOption(Context context, int option) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("remove_option", option).apply();
    }
}
