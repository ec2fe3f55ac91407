/*
 * Sends a click on a WallListAdapter row to the adapter's listener with the row position captured
 * at bind, and ignores the click while no listener is set.
 */
package com.jalnelor.caricons.adapter;

import android.view.View;

final class WallItemClickListener implements View.OnClickListener {
    final WallListAdapter adapter;
    final int position;

    WallItemClickListener(WallListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
