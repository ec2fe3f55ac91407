package com.jalnelor.caricons.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Names of the screen's size class and density bucket.
 */
public final class DensityUtil {

    // "small", "normal", "large" or "xlarge"; an undefined size counts as "normal".
    public static String getScreenSize(Context context) {
        // The mask keeps only the size bits, dropping the other screenLayout flags such as long
        // and layout direction.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    // The bucket at or below the screen's dpi, e.g. 420 dpi is "xhdpi".
    public static String getDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bound is the next bucket's dpi: 160, 240, 320, 480, 640. A value equal to a bound
        // goes up, so 320 is xhdpi.
        if (dpi < 160) {
            return "ldpi";
        } else if (dpi < 240) {
            return "mdpi";
        } else if (dpi < 320) {
            return "hdpi";
        } else if (dpi < 480) {
            return "xhdpi";
        } else if (dpi < 640) {
            return "xxhdpi";
        }
        // 640 dpi and above.
        return "xxxhdpi";
    }
}
