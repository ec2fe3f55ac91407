/*
 * Keeps the single image view of an icon cell, which IconsAdapter fills with the icon and resizes
 * on each bind.
 */
package com.jalnelor.caricons.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalnelor.caricons.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;

    public IconViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.launcher_icon);
    }
}
