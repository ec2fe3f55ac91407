/*
 * Shows icon resources in a grid, sizing each image by the density string from DensityUtil and
 * bouncing it in the first time its position is bound. A click reports the cell's position to the
 * listener through an IconItemClickListener. The caller fills items.
 */
package com.jalnelor.caricons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.DensityUtil;
import com.jalnelor.caricons.util.DpUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class IconsAdapter extends RecyclerView.Adapter {

    public final ArrayList<IconItem> items;
    /**
     * Size in dp for the current bind; both values are set again at the start of every bind, so
     * nothing carries between rows.
     */
    private int iconHeight;
    private int iconWidth;
    public OnItemClickListener listener;
    private int lastAnimatedPosition = -1;
    Context context;

    public IconsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        IconViewHolder holder = (IconViewHolder) vh;

        holder.itemView.setOnClickListener(new IconItemClickListener(this, position));

        holder.iconView.setImageResource(items.get(position).resId);

        // This default covers every density string not listed below: "hdpi" and "xhdpi" shrink the
        // icon to 72, while "xxhdpi" keeps 96.
        iconHeight = 96;
        iconWidth = 96;
        switch (DensityUtil.getDensity(context)) {
            case "xxhdpi":
                iconWidth = 96;
                iconHeight = 96;
                break;
            case "xhdpi":
                iconWidth = 72;
                iconHeight = 72;
                break;
            case "hdpi":
                iconWidth = 72;
                iconHeight = 72;
                break;
        }

        // The dp sizes go through DpUtils.dpToPx, so on "xhdpi" the icon gets a square of
        // dpToPx(72) pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtils.dpToPx(context, iconWidth), DpUtils.dpToPx(context, iconHeight));
        holder.iconView.setLayoutParams(layoutParams);

        ImageView container = holder.iconView;
        // Only positions past the highest one bound so far bounce in.
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInUp);
            composer.duration(1000L);
            composer.playOn(container);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.fragment_icons_list_item, null);
        return new IconViewHolder(view);
    }

}
