package com.jalnelor.caricons.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Returns the picked icon to the launcher that asked for it and closes the activity.
 */
public final class IconSetter {

    /**
     * resId is decoded into a bitmap under the "icon" extra. finish() then hands the result back
     * to the caller.
     */
    public static void setIcon(Activity activity, Integer resId) {
        Intent intent = new Intent();
        intent.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), resId));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
