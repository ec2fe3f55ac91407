/*
 * Colors a wallpaper row's bar with the thumbnail's vibrant swatch once Palette finishes; when the
 * image has no vibrant swatch, the bar keeps the color it had.
 */
package com.jalnelor.caricons.adapter;

import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final ImageLoadListener parent;

    PaletteListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        if (vibrant != null) {
            this.parent.holder.barView.setBackgroundColor(vibrant.getRgb());
        }

    }
}
