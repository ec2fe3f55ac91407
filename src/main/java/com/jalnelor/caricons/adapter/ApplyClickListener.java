package com.jalnelor.caricons.adapter;

import android.view.View;

import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.e.a.b.d_2;
import com.e.a.b.f_2;

/**
 * Starts a full-size download of the wallpaper's url, not its thumbnail, when the apply button is
 * tapped.
 */
final class ApplyClickListener implements View.OnClickListener {
    final WallListAdapter adapter;
    final f_2 imageLoader;
    final Wallpaper wallpaper;
    final WallViewHolder holder;

    ApplyClickListener(WallListAdapter adapter, f_2 imageLoader, Wallpaper wallpaper, WallViewHolder holder) {
        this.adapter = adapter;
        this.imageLoader = imageLoader;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final f_2 imageLoader = this.imageLoader;
        final String wallpaperUri = this.wallpaper.url;
        final DownloadCallback downloadCallback = new DownloadCallback(this);

        imageLoader.c();
        com.e.a.b.a.f imageSize = imageLoader.b.a();
        d_2 options = imageLoader.b.r;

        // The target wraps the uri and the loader's configured size instead of a real view, so the
        // result goes only to the callback and never into the row.
        imageLoader.a(wallpaperUri, new com.e.a.b.e.c(wallpaperUri, imageSize, com.e.a.b.a.i.b), options, downloadCallback, null);
    }
}
