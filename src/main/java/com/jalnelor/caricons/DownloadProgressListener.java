/*
 * Updates the custom progress dialog while the image loader fetches a wallpaper. It touches the
 * dialog only while the activity's downloading flag is set.
 * WallpaperLoadingListener.onLoadingStarted sets that flag and builds the dialog only for images
 * not in the disk cache, so updates for a cached image are ignored. Each update shows the byte
 * counters and the bar, sets the percentage, tints the counters for the current theme and hides
 * the spinner once data has arrived.
 */
package com.jalnelor.caricons;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnelor.caricons.util.ThemeUtil;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class DownloadProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullActivity activity;

    DownloadProgressListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        if(this.activity.downloading) {
            View dialogView = this.activity.progressDialog.getCustomView();
            int viewId = R.id.current;
            TextView currentText = (TextView)dialogView.findViewById(viewId);
            viewId = R.id.total;
            TextView totalText = (TextView)dialogView.findViewById(viewId);
            viewId = R.id.slash;
            TextView slashText = (TextView)dialogView.findViewById(viewId);
            viewId = R.id.progressHorizontal;
            ProgressBar progressBar = (ProgressBar)dialogView.findViewById(viewId);
            // These views become visible on the first progress update.
            currentText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The percentage is computed in float before rounding, so 250 of 1000 bytes gives 25.0
            // and a progress of 25. Integer division would truncate any share under 1 percent to
            // 0.
            float percent = 100.0F * current / total;
            int progress = Math.round(percent);
            progressBar.setProgress(progress);
            int value = ThemeUtil.getThemeType(this.activity);
            // Theme type 0 uses the dark text colour; any other value uses the light one.
            if(value == 0) {
                currentText.setTextColor(this.activity.getResources().getColor(R.color.mat_text_dark));
                totalText.setTextColor(this.activity.getResources().getColor(R.color.mat_text_dark));
            } else {
                currentText.setTextColor(this.activity.getResources().getColor(R.color.mat_text_light));
                totalText.setTextColor(this.activity.getResources().getColor(R.color.mat_text_light));
            }

            // Integer division by 1000 means 2500 bytes shows as "2 KB", and anything under 1000
            // bytes shows as "0 KB".
            currentText.setText(current / 1000 + " KB");
            totalText.setText(total / 1000 + " KB");
            viewId = R.id.wall_progressSpinner;
            ProgressBar spinner = (ProgressBar)dialogView.findViewById(viewId);
            byte threshold = 5;
            // The spinner hides once more than 5 bytes have arrived, leaving the bar as the
            // progress display.
            if(current > threshold) {
                spinner.setVisibility(View.INVISIBLE);
            }

        }
    }
}
