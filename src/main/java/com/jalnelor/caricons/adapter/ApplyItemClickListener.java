/*
 * Forwards a click on an ApplyAdapter row to the adapter's listener with the position captured at
 * bind, and does nothing while no listener is set.
 */
package com.jalnelor.caricons.adapter;

import android.view.View;

final class ApplyItemClickListener implements View.OnClickListener {
    final ApplyAdapter adapter;
    final int position;

    ApplyItemClickListener(ApplyAdapter adapter, int position) {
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
