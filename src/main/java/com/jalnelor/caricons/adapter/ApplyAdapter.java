/*
 * Shows ApplyItem titles and texts as rows in a RecyclerView, each row tinted with ColorUtil's
 * card color and bounced in the first time it appears. A row click goes through an
 * ApplyItemClickListener to the listener field with that row's position. Callers fill items, and
 * the adapter reads it only for binds and the count.
 */
package com.jalnelor.caricons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ColorUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class ApplyAdapter extends RecyclerView.Adapter {

    public final ArrayList<ApplyItem> items;
    Context context;
    public OnItemClickListener listener;
    private int lastAnimatedPosition = -1;

    public ApplyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ApplyViewHolder holder = (ApplyViewHolder) vh;

        // The listener carries the position of this bind, and a later rebind of the holder
        // replaces it.
        holder.itemView.setOnClickListener(new ApplyItemClickListener(this, position));
        holder.rowView.setBackgroundColor(ColorUtil.getCardColor(context));
        holder.titleView.setText(items.get(position).title);
        holder.contentView.setText(items.get(position).content);

        LinearLayout container = holder.rowView;
        // The animation plays only for a position above every position bound so far: binding 0 to
        // 4 animates each row, and scrolling back to 2 does not replay it.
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
        final View view = inflater.inflate(R.layout.activity_apply_item, null);
        return new ApplyViewHolder(view);
    }

}
