package com.jalnelor.caricons;

import android.support.v7.graphics.Palette;

import com.getbase.floatingactionbutton.FloatingActionButton;

/**
 * Paints all three fabs with the image's vibrant color.
 */
final class PaletteListener implements Palette.PaletteAsyncListener {
    final WallpaperLoadingListener owner;

    PaletteListener(WallpaperLoadingListener owner) {
        this.owner = owner;
    }

    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        // Images without a vibrant swatch keep the buttons' default colors.
        if(swatch != null) {
            FloatingActionButton button = this.owner.fabTop;
            int color = swatch.getRgb();
            button.setColorNormal(color);
            button = this.owner.fabMiddle;
            color = swatch.getRgb();
            button.setColorNormal(color);
            button = this.owner.fabBottom;
            color = swatch.getRgb();
            button.setColorNormal(color);
        }

    }
}
