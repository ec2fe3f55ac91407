package com.jalnelor.caricons.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

/**
 * Thumbnail load callbacks: toggle the spinner, set the title and tint the bar from the image.
 */
final class ImageLoadListener extends com.e.a.b.f.c {
    final WallListAdapter adapter;
    final WallViewHolder holder;
    final Wallpaper wallpaper;

    ImageLoadListener(WallListAdapter adapter, WallViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void a(String imageUri) {
        // 0 is View.VISIBLE.
        this.holder.progressBar.setVisibility(0);
    }

    @Override
    public final void a(com.e.a.b.a.b_2 failReason) {
        // 8 is View.GONE, so a failed thumbnail also hides the spinner.
        this.holder.progressBar.setVisibility(8);
        String reason = failReason.a.name();
    }

    @Override
    public final void a(View view, Bitmap loadedImage) {
        this.holder.progressBar.setVisibility(8);
        this.holder.titleView.setText(this.wallpaper.name);
        // Palette runs off the main thread; the bar colour changes later, in the listener.
        Palette.generateAsync(loadedImage, new PaletteListener(this));
        d_2 composer = c_2.a(com.daimajia.a.a.b_2.FadeInUp);
        composer.c = 500L;
        composer.a(this.holder.wallImage);
    }
}
