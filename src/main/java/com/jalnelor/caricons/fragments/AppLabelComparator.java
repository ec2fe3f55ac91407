/*
 * Orders launcher ResolveInfo entries by their application's label, ignoring case; ZipTask uses it
 * to sort its query results before building the request list.
 */
package com.jalnelor.caricons.fragments;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class AppLabelComparator implements Comparator {

    final PackageManager packageManager;
    final ZipTask task;

    AppLabelComparator(ZipTask task, PackageManager manager) {
        this.task = task;
        this.packageManager = manager;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        ResolveInfo first = (ResolveInfo) lhs;
        ResolveInfo second = (ResolveInfo) rhs;
        // Labels come from the owning application, not the activity, so two launcher activities of
        // one app compare as equal (0).
        return this.packageManager.getApplicationLabel(first.activityInfo.applicationInfo).toString().compareToIgnoreCase(this.packageManager.getApplicationLabel(second.activityInfo.applicationInfo).toString());
    }
}
