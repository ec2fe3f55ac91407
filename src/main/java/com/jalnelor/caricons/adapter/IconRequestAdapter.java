/*
 * Lists apps as AppInfo cards, each with a title, an icon and a checkbox that shows its checked
 * flag, tinted by ColorUtil and bounced in on first appearance. A card click reports its position
 * to the listener through an IconRequestClickListener. The adapter never changes checked itself,
 * so a caller that toggles the flag must have the row rebound before the checkbox shows the new
 * state.
 */
package com.jalnelor.caricons.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ColorUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class IconRequestAdapter extends RecyclerView.Adapter {

    public final ArrayList<AppInfo> items;
    public OnItemClickListener listener;
    private int lastAnimatedPosition = -1;
    Context context;

    public IconRequestAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final IconRequestViewHolder holder = (IconRequestViewHolder) vh;
        holder.itemView.setOnClickListener(new IconRequestClickListener(this, position));
        holder.titleView.setText(items.get(position).title);
        holder.iconView.setImageDrawable(items.get(position).icon);
        holder.checkBox.setChecked(items.get(position).checked);
        holder.cardView.setCardBackgroundColor(ColorUtil.getCardColor(context));

        CardView container = holder.cardView;
        // lastAnimatedPosition only ever grows, so each position bounces once: after binding 0 to
        // 7, rebinding 3 leaves that card still.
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
        final View view = inflater.inflate(R.layout.fragment_icon_request_list_item, null);
        return new IconRequestViewHolder(view);
    }

}
