/*
 * Lists wallpapers as rows, each loading its thumbnail through the shared ImageLoader and offering
 * an apply button. The adapter also holds the state of one apply at a time: the dialog field holds
 * whichever of the downloading or applying dialogs is open, and wallpaperBitmap carries the
 * downloaded image from DownloadCallback to ApplyWallpaperTask. A click on the row itself goes to
 * the listener, apart from the apply button.
 */
package com.jalnelor.caricons.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.core.wallpaper.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class WallListAdapter extends RecyclerView.Adapter {

    private final String tag = "WallListAdapter";
    /**
     * Raw list: each element is cast to Wallpaper on bind, so any other element type throws there.
     */
    private final List wallpapers;
    Bitmap wallpaperBitmap;
    Context context;
    com.afollestad.materialdialogs.MaterialDialog dialog;
    public OnItemClickListener listener;

    public WallListAdapter(Context context, List wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final WallViewHolder holder = (WallViewHolder) vh;
        holder.itemView.setOnClickListener(new WallItemClickListener(this, position));

        final Wallpaper wallpaper = (Wallpaper) wallpapers.get(position);
        final ImageLoader imageLoader = ImageLoader.getInstance();

        // The apply listener reuses this loader instance for the full download, so cancelling can
        // stop it there.
        holder.applyButton.setOnClickListener(new ApplyClickListener(this, imageLoader, wallpaper));
        // The ImageViewAware puts the thumbnail into the row's image, and the null options leave
        // the loader's default display options.
        imageLoader.displayImage(wallpaper.thumbUrl, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.wallImage), null, new ImageLoadListener(this, holder, wallpaper), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.fragment_wall_list_item, null);
        return new WallViewHolder(view);
    }

}
