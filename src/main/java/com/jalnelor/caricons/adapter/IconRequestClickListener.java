/*
 * Hands a click on an IconRequestAdapter card to the adapter's listener with the card's bound
 * position, so the listener can find the matching AppInfo in items; without a listener nothing
 * happens.
 */
package com.jalnelor.caricons.adapter;

import android.view.View;

final class IconRequestClickListener implements View.OnClickListener {
    final IconRequestAdapter adapter;
    final int position;

    IconRequestClickListener(IconRequestAdapter adapter, int position) {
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
