/*
 * Follows one thumbnail load for a wallpaper row. While loading it shows the row's spinner; on
 * success or failure it hides the spinner and writes the wallpaper name into the title. On success
 * it also fades the image in and asks Palette for the image's colors, which PaletteListener
 * applies to the row's bar.
 */
package com.jalnelor.caricons.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.daimajia.androidanimations.library.YoYo;

final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final WallListAdapter adapter;
    final WallViewHolder holder;
    final Wallpaper wallpaper;

    ImageLoadListener(WallListAdapter adapter, WallViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // A failed thumbnail also hides the spinner.
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.titleView.setText(this.wallpaper.name);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.titleView.setText(this.wallpaper.name);
        // Palette works in the background and calls back later, so the bar color may arrive after
        // the image appears.
        Palette.generateAsync(loadedImage, new PaletteListener(this));
        YoYo.AnimationComposer composer = YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeInUp);
        composer.duration(500L);
        composer.playOn(this.holder.wallImage);
    }
}
