/*
 * Resource id of one icon, set on IconsAdapter's image view.
 */
package com.jalnelor.caricons.adapter;

public final class IconItem {
    int resId;

    public IconItem(int resId) {
        this.resId = resId;
    }
}
