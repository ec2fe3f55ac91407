package com.jalnelor.caricons.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells tablets (large screens or bigger) from phones.
 */
public final class LayoutUtil {

    public static boolean isTablet(Context context) {
        // The size constants rise from small to xlarge, so >= LARGE means large or xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
