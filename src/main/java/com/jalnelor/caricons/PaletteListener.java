/*
 * Receives the palette generated in the background for a loaded wallpaper and paints its owner's
 * three floating action buttons with the vibrant swatch colour. If the palette has no vibrant
 * swatch, the buttons keep their current colours.
 */
package com.jalnelor.caricons;

import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final WallpaperLoadingListener owner;

    PaletteListener(WallpaperLoadingListener owner) {
        this.owner = owner;
    }

    public final void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if(swatch != null) {
            this.owner.fabTop.setColorNormal(swatch.getRgb());
            this.owner.fabMiddle.setColorNormal(swatch.getRgb());
            this.owner.fabBottom.setColorNormal(swatch.getRgb());
        }

    }
}
