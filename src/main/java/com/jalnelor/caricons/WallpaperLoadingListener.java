/*
 * Drives the full-screen wallpaper view through one image load. On start it opens a progress
 * dialog only when the image is not in the disk cache, and sets the activity's downloading flag
 * that DownloadProgressListener checks. On completion it closes that dialog and starts palette
 * generation for the buttons. It then picks a target size from screen size and density, stores the
 * bitmaps and dimensions on the activity, and fades the image in. The activity, loader and buttons
 * are held so the nested callbacks can reach them.
 */
package com.jalnelor.caricons;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.util.DensityUtil;
import com.daimajia.androidanimations.library.YoYo.AnimationComposer;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;

final class WallpaperLoadingListener extends SimpleImageLoadingListener {
    final WallpaperFullActivity activity;
    final ImageLoader imageLoader;
    final FloatingActionButton fabTop;
    final FloatingActionButton fabMiddle;
    final FloatingActionButton fabBottom;

    WallpaperLoadingListener(WallpaperFullActivity activity, ImageLoader imageLoader, FloatingActionButton fabTop, FloatingActionButton fabMiddle, FloatingActionButton fabBottom) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.fabTop = fabTop;
        this.fabMiddle = fabMiddle;
        this.fabBottom = fabBottom;
    }

    public final void onLoadingStarted(String imageUri, View view) {
        // A disk cache entry that is missing, or whose file no longer exists, counts as not
        // cached, so the dialog appears only when the image must be fetched.
        File cachedFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
        if (cachedFile == null || !cachedFile.exists()) {
            cachedFile = null;
        }

        if(cachedFile == null) {
            this.activity.downloading = true;
            // The dialog cannot be dismissed by back presses or outside taps. Its only exit is the
            // Cancel button, which RetryDialogCallback handles.
            this.activity.progressDialog = new MaterialDialog.Builder(this.activity).title(R.string.wallpaper_dialog_downloading).negativeText(R.string.cancel).customView(R.layout.dialog_loading_full, false).callback(new RetryDialogCallback(this)).cancelable(false).theme(this.activity.getDialogTheme()).build();
            View dialogView = this.activity.progressDialog.getCustomView();
            ((ProgressBar)dialogView.findViewById(R.id.progressHorizontal)).setProgress(0);
            this.activity.progressDialog.show();
        }

    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a fetched image opened a dialog, so the flag decides whether there is one to
        // dismiss. Clearing the flag also stops later progress updates from touching the dialog.
        if(this.activity.downloading) {
            this.activity.progressDialog.dismiss();
            this.activity.downloading = false;
        }

        PaletteListener paletteListener = new PaletteListener(this);
        // Palette generation runs in the background, so the button colours may change after the
        // rest of this method has finished.
        Palette.generateAsync(loadedImage, paletteListener);
        WallpaperFullActivity target = this.activity;
        // Four width and height pairs come from integer resources; the device bucket checks below
        // choose which pair is used.
        int maxWidth = target.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = target.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = target.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = target.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = target.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = target.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = target.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = target.getResources().getInteger(R.integer.wall_small_height);
        // The full-size bitmap is stored in every case. scaledBitmap becomes either the result of
        // scaleBitmap or this same bitmap.
        target.originalBitmap = loadedImage;
        Bitmap bitmap;
        // Pick the wallpaper size from the screen size and density bucket
        if(DensityUtil.getScreenSize(target).equalsIgnoreCase("small") && (DensityUtil.getDensity(target).equalsIgnoreCase("hdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("mdpi"))) {
            target.height = smallHeight;
            target.width = smallWidth;
            Bitmap source = target.originalBitmap;
            bitmap = WallpaperFullActivity.scaleBitmap(source, smallWidth, smallHeight);
            target.scaledBitmap = bitmap;
        } else {
            // Normal screens map hdpi and mdpi to small, xhdpi to medium, xxhdpi to large and
            // xxxhdpi to the max size.
            if (DensityUtil.getScreenSize(target).equalsIgnoreCase("normal") && (DensityUtil.getDensity(target).equalsIgnoreCase("hdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("mdpi"))) {
                target.height = smallHeight;
                target.width = smallWidth;
                bitmap = target.originalBitmap;
                bitmap = WallpaperFullActivity.scaleBitmap(bitmap, smallWidth, smallHeight);
                target.scaledBitmap = bitmap;
            } else if (DensityUtil.getScreenSize(target).equalsIgnoreCase("normal") && DensityUtil.getDensity(target).equalsIgnoreCase("xhdpi")) {
                target.height = mediumHeight;
                target.width = mediumWidth;
                bitmap = target.originalBitmap;
                bitmap = WallpaperFullActivity.scaleBitmap(bitmap, mediumWidth, mediumHeight);
                target.scaledBitmap = bitmap;
            } else if (DensityUtil.getScreenSize(target).equalsIgnoreCase("normal") && DensityUtil.getDensity(target).equalsIgnoreCase("xxhdpi")) {
                target.height = largeHeight;
                target.width = largeWidth;
                bitmap = target.originalBitmap;
                bitmap = WallpaperFullActivity.scaleBitmap(bitmap, largeWidth, largeHeight);
                target.scaledBitmap = bitmap;
            } else {
                if (DensityUtil.getScreenSize(target).equalsIgnoreCase("normal") && DensityUtil.getDensity(target).equalsIgnoreCase("xxxhdpi")) {
                    // At the max size the original bitmap is used unscaled, and width and height
                    // are recorded from the max resources.
                    target.height = maxHeight;
                    target.width = maxWidth;
                    loadedImage = target.originalBitmap;
                    target.scaledBitmap = loadedImage;
                } else {
                    // Large and xlarge screens map hdpi to medium, xhdpi and xxhdpi to large, and
                    // xxxhdpi to the max size. The checks run in this order, so the first matching
                    // branch wins.
                    if (DensityUtil.getScreenSize(target).equalsIgnoreCase("large") && DensityUtil.getDensity(target).equalsIgnoreCase("hdpi")) {
                        target.height = mediumHeight;
                        target.width = mediumWidth;
                        bitmap = target.originalBitmap;
                        bitmap = WallpaperFullActivity.scaleBitmap(bitmap, mediumWidth, mediumHeight);
                        target.scaledBitmap = bitmap;
                    } else if(DensityUtil.getScreenSize(target).equalsIgnoreCase("large") && (DensityUtil.getDensity(target).equalsIgnoreCase("xxhdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("xhdpi"))) {
                        target.height = largeHeight;
                        target.width = largeWidth;
                        bitmap = target.originalBitmap;
                        bitmap = WallpaperFullActivity.scaleBitmap(bitmap, largeWidth, largeHeight);
                        target.scaledBitmap = bitmap;
                    } else if(DensityUtil.getScreenSize(target).equalsIgnoreCase("large") && (DensityUtil.getDensity(target).equalsIgnoreCase("xxxhdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("xxhdpi"))) {
                        target.height = maxHeight;
                        target.width = maxWidth;
                        loadedImage = target.originalBitmap;
                        target.scaledBitmap = loadedImage;
                    } else if(DensityUtil.getScreenSize(target).equalsIgnoreCase("xlarge") && DensityUtil.getDensity(target).equalsIgnoreCase("hdpi")) {
                        target.height = mediumHeight;
                        target.width = mediumWidth;
                        bitmap = target.originalBitmap;
                        bitmap = WallpaperFullActivity.scaleBitmap(bitmap, mediumWidth, mediumHeight);
                        target.scaledBitmap = bitmap;
                    } else if(DensityUtil.getScreenSize(target).equalsIgnoreCase("xlarge") && (DensityUtil.getDensity(target).equalsIgnoreCase("xxhdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("xhdpi"))) {
                        target.height = largeHeight;
                        target.width = largeWidth;
                        bitmap = target.originalBitmap;
                        bitmap = WallpaperFullActivity.scaleBitmap(bitmap, largeWidth, largeHeight);
                        target.scaledBitmap = bitmap;
                    } else if(DensityUtil.getScreenSize(target).equalsIgnoreCase("xlarge") && (DensityUtil.getDensity(target).equalsIgnoreCase("xxxhdpi") || DensityUtil.getDensity(target).equalsIgnoreCase("xxhdpi"))) {
                        target.height = maxHeight;
                        target.width = maxWidth;
                        loadedImage = target.originalBitmap;
                        target.scaledBitmap = loadedImage;
                    } else {
                        // Any other combination, such as an ldpi or tvdpi device or an
                        // unrecognised size string, falls back to the unscaled original at the max
                        // size.
                        target.height = maxHeight;
                        target.width = maxWidth;
                        loadedImage = target.originalBitmap;
                        target.scaledBitmap = loadedImage;
                    }
                }
            }
        }

        // The image view is faded in over 500 ms once its bitmap has been delivered.
        AnimationComposer composer = YoYo.with(Techniques.FadeIn);
        composer.duration(500L);
        composer.playOn(WallpaperFullActivity.imageView);
    }
}
