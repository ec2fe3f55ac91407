/*
 * Looks up a request card's title, icon, checkbox, back layout and card view once, so
 * IconRequestAdapter's binds only set values on them. Each cast requires the layout's view with
 * that id to be of that widget type, or creating the holder throws ClassCastException.
 */
package com.jalnelor.caricons.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnelor.caricons.R;

public final class IconRequestViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    ImageView iconView;
    CheckBox checkBox;
    LinearLayout backView;
    CardView cardView;

    public IconRequestViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.app_title);
        this.cardView = (CardView) view.findViewById(R.id.cardview);
        this.backView = (LinearLayout) view.findViewById(R.id.card_back);
        this.iconView = (ImageView) view.findViewById(R.id.app_icon);
        this.checkBox = (CheckBox) view.findViewById(R.id.app_checked);
    }
}
