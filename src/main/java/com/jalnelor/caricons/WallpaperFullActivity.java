/*
 * Shows the wallpaper from the intent extra full screen, loading it through the shared image
 * loader with a loading listener and a progress listener. The three buttons get listeners for
 * apply, save and close. A granted permission result with code 2 saves the original bitmap as a
 * PNG, and code 3 applies the scaled bitmap with WallpaperDownloadTask.
 */
package com.jalnelor.caricons;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.jalnelor.caricons.core.wallpaper.WallpaperSupport;
import com.jalnelor.caricons.util.ThemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one wallpaper full screen, with buttons to set it as the device wallpaper, save it, or
 * close.
 */
public final class WallpaperFullActivity extends AppCompatActivity {
    /**
     * Static, so the latest onCreate replaces it and it outlives the activity instance.
     */
    static ImageView imageView;
    boolean downloading;
    MaterialDialog progressDialog;
    Bitmap originalBitmap;
    Bitmap scaledBitmap;
    int width;
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeUtil.getThemeType(this) == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_full);
        imageView = (ImageView) findViewById(R.id.wallpaper);
        FloatingActionButton fabTop = (FloatingActionButton) findViewById(R.id.fab_top);
        FloatingActionButton fabMiddle = (FloatingActionButton) findViewById(R.id.fab_middle);
        FloatingActionButton fabBottom = (FloatingActionButton) findViewById(R.id.fab_bottom);
        fabTop.setOnClickListener(new DownloadClickListener(this));
        fabMiddle.setOnClickListener(new SaveClickListener(this));
        fabBottom.setOnClickListener(new CloseClickListener(this));
        // Return here so the image loader is never asked for the url while offline.
        if (!WallpaperSupport.isConnected(this)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.noconnection)
                    .content(R.string.noconnection_msg)
                    .positiveText(R.string.okay)
                    .callback(new NoConnectionDialogCallback(this))
                    .theme(getDialogTheme())
                    .build().show();
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Null display options fall back to the defaults AnalyticsApp set, caching in memory and
        // on disk, so a wallpaper seen before loads from cache.
        imageLoader.displayImage(wallpaper().url, imageView, null,
                new WallpaperLoadingListener(this, imageLoader, fabTop, fabMiddle, fabBottom), new DownloadProgressListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on a single-permission request that was granted; a denial or an empty result
        // does nothing.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Codes 2 and 3 come from SaveClickListener and DownloadClickListener.
            if (requestCode == 2) {
                saveWallpaper();
            } else if (requestCode == 3) {
                new WallpaperDownloadTask(this).execute();
            }
        }
    }

    /**
     * Dialogs follow the activity's stored theme type: 0 gives light, any other value dark.
     */
    Theme getDialogTheme() {
        return ThemeUtil.getThemeType(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    /**
     * Read from the intent on each call, so every caller gets the wallpaper this activity was
     * started with.
     */
    Wallpaper wallpaper() {
        return (Wallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");
    }

    /**
     * Filtering smooths the result when shrinking; a 2000x1000 bitmap with width 1000 and height
     * 500 comes out at half size.
     */
    static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the full image as a PNG into the app's wallpaper folder.
     */
    void saveWallpaper() {
        // The folders must exist before the stream opens, or FileOutputStream throws for a missing
        // parent.
        WallpaperSupport.prepare(this);
        File folder = new File(ThemeApp.directory(), getString(R.string.wallpaper_external_storage_folder));
        // The file is named after the wallpaper, so saving the same one again overwrites the
        // earlier file.
        File file = new File(folder, wallpaper().name + ".png");
        try {
            FileOutputStream output = new FileOutputStream(file);
            originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.wallpaper_saved, file.getPath()), Snackbar.LENGTH_LONG).show();
        } catch (IOException e) {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        }
    }
}
