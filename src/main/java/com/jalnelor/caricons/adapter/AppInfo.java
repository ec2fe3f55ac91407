/*
 * Holds one app's title, package and class names and icon, with a checked flag, false on creation,
 * that IconRequestAdapter shows in the row checkbox.
 */
package com.jalnelor.caricons.adapter;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String title = null;
    public String packageName = null;
    public String className = null;
    public Drawable icon;
    public boolean checked = false;

    public AppInfo(String title, String packageName, String className, Drawable icon) {
        this.title = title;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.checked = false;
    }
}
