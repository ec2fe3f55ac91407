/*
 * Swipe handling for the icon-request grid: a left or right swipe removes the row's entry from the
 * fragment's items and from the adapter's items, then tells the adapter which rows changed.
 */
package com.jalnelor.caricons.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchHelper.SimpleCallback;

import com.jalnelor.caricons.adapter.IconRequestAdapter;

final class SwipeDeleteCallback extends SimpleCallback {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final IconRequestFragment fragment;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    SwipeDeleteCallback(IconRequestFragment fragment) {
        // Drag flags 0 disable moving rows; the swipe flags allow both horizontal directions.
        super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        this.fragment = fragment;
    }

    // =================================================================================================================
    // Super Overridden
    // =================================================================================================================
    @Override // SimpleCallback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false reports that no move happened; with drag flags 0 no drag starts.
        return false;
    }

    @Override // SimpleCallback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        fragment.items.remove(viewHolder.getAdapterPosition());
        final IconRequestAdapter adapter = fragment.adapter;
        final int position = viewHolder.getAdapterPosition();
        adapter.items.remove(position);
        // notifyItemRemoved animates the gap, then notifyItemRangeChanged rebinds rows from
        // position onward, with the count taken as adapter.items.size() after the removal.
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }
}
