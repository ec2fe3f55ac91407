package com.jalnelor.caricons.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalnelor.caricons.R;

/**
 * The app theme, 0 light or 1 dark: fixed by R.integer.themetype when that is 0 or 1, otherwise
 * the user's stored choice.
 */
public final class ThemeUtil {

    public static int getThemeType(Context context) {
        int themeType = context.getResources().getInteger(R.integer.themetype);
        // Any other value in R.integer.themetype lets the user choose; the stored choice defaults
        // to 0, light.
        if (themeType == 0 || themeType == 1) {
            return themeType;
        }
        return getSelectedTheme(context);
    }

    public static int getSelectedTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("selected_theme", 0);
    }

    /**
     * No range check: any stored value other than 0 gives ColorUtil's dark card.
     */
    public static void setSelectedTheme(Context context, int theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("selected_theme", theme).apply();
    }
}
