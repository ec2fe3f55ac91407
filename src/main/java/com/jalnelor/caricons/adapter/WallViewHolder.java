/*
 * Finds a wallpaper row's image, apply button, title, color bar and spinner once, so
 * WallListAdapter and the load listeners only update them. The casts require the layout's views
 * with these ids to be these widget types.
 */
package com.jalnelor.caricons.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnelor.caricons.R;

public final class WallViewHolder extends RecyclerView.ViewHolder {
    ImageView wallImage;
    ImageView applyButton;
    TextView titleView;
    View barView;
    ProgressBar progressBar;

    public WallViewHolder(View view) {
        super(view);
        this.wallImage = (ImageView) view.findViewById(R.id.wall_image);
        this.applyButton = (ImageView) view.findViewById(R.id.apply);
        this.titleView = (TextView) view.findViewById(R.id.wall_title);
        this.barView = view.findViewById(R.id.wall_bar);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
