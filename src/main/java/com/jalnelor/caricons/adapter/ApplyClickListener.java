package com.jalnelor.caricons.adapter;

import android.view.View;

import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

/**
 * Starts a full-size download of the wallpaper's url, not its thumbnail, when the apply button is
 * tapped.
 */
final class ApplyClickListener implements View.OnClickListener {
    final WallListAdapter adapter;
    final ImageLoader imageLoader;
    final Wallpaper wallpaper;
    NonViewAware target;

    ApplyClickListener(WallListAdapter adapter, ImageLoader imageLoader, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.imageLoader = imageLoader;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View v) {
        final ImageLoader imageLoader = this.imageLoader;
        final String wallpaperUri = this.wallpaper.url;
        final DownloadCallback downloadCallback = new DownloadCallback(this);

        // The target wraps the uri instead of a real view, so the result goes only to the callback
        // and never into the row; its size of 0 takes the loader's maximum, as loadImage does.
        // Cancel stops the download through this target.
        this.target = new NonViewAware(wallpaperUri, new ImageSize(0, 0), ViewScaleType.CROP);
        imageLoader.displayImage(wallpaperUri, this.target, downloadCallback);
    }
}
