package com.jalnelor.caricons.adapter;

import android.view.View;

import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Starts a full-size download of the wallpaper's url, not its thumbnail, when the apply button is
 * tapped.
 */
final class ApplyClickListener implements View.OnClickListener {
    final WallListAdapter adapter;
    final ImageLoader imageLoader;
    final Wallpaper wallpaper;
    final WallViewHolder holder;

    ApplyClickListener(WallListAdapter adapter, ImageLoader imageLoader, Wallpaper wallpaper, WallViewHolder holder) {
        this.adapter = adapter;
        this.imageLoader = imageLoader;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final ImageLoader imageLoader = this.imageLoader;
        final String wallpaperUri = this.wallpaper.url;
        final DownloadCallback downloadCallback = new DownloadCallback(this);

        // loadImage takes no view, so the result goes only to the callback and never into the row.
        imageLoader.loadImage(wallpaperUri, downloadCallback);
    }
}
