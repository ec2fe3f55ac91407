/*
 * Closes the full-screen wallpaper activity by calling finish on it whenever the view this
 * listener is attached to is clicked.
 */
package com.jalnelor.caricons;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WallpaperFullActivity activity;

    CloseClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
