/*
 * Passes a click on an IconsAdapter cell to the adapter's listener with the position bound for
 * that cell; with no listener set, the click is ignored.
 */
package com.jalnelor.caricons.adapter;

import android.view.View;

final class IconItemClickListener implements View.OnClickListener {
    final IconsAdapter adapter;
    final int position;

    IconItemClickListener(IconsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
