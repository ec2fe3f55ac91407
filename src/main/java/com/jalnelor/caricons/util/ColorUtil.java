/*
 * Returns the light card color when ThemeUtil reports theme 0, and the dark card color for any
 * other theme value.
 */
package com.jalnelor.caricons.util;

import android.content.Context;

import com.jalnelor.caricons.R;

/**
 * Card background color for the current theme.
 */
public final class ColorUtil {

    public static int getCardColor(Context context) {
        if (ThemeUtil.getThemeType(context) == 0) {
            return context.getResources().getColor(R.color.card_light);
        }
        return context.getResources().getColor(R.color.card_dark);
    }
}
