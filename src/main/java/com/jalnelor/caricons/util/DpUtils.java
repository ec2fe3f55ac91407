package com.jalnelor.caricons.util;

import android.content.Context;

/**
 * Converts dp to pixels for this screen.
 */
public final class DpUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, so 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
