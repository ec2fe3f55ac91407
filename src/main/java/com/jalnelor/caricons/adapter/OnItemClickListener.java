/*
 * Callback that the four list adapters' click listeners call with the clicked position.
 */
package com.jalnelor.caricons.adapter;

public interface OnItemClickListener {
    void onItemClick(final int position);
}
