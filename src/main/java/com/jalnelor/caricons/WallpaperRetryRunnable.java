package com.jalnelor.caricons;

import com.loopj.android.http.SyncHttpClient;

/**
 * Loads the wallpaper feed again on its own thread, then shows the result on the main thread.
 */
final class WallpaperRetryRunnable implements Runnable {
    final MainActivity activity;

    WallpaperRetryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the thread started by retryWallpapers, so the blocking client does not stall the UI.
     */
    public final void run() {
        // The synchronous client returns once the handler has filled (or left) the cache.
        new SyncHttpClient().get(this.activity.getString(R.string.wallpaper_feed_url), new WallpaperResponseHandler());
        // The UI may only be changed on the main thread.
        this.activity.runOnUiThread(new WallpaperShowRunnable(this.activity));
    }
}
