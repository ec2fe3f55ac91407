/*
 * Finds a row's title, content and container views once, so each ApplyAdapter bind only sets them;
 * the casts require the views with those ids to be these widget types.
 */
package com.jalnelor.caricons.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnelor.caricons.R;

public final class ApplyViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView contentView;
    LinearLayout rowView;

    public ApplyViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.contentView = (TextView) view.findViewById(R.id.txtContent);
        this.rowView = (LinearLayout) view.findViewById(R.id.rowView);
    }
}
