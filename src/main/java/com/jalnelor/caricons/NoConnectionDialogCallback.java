package com.jalnelor.caricons;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;
import com.google.android.gms.analytics.p;

/**
 * Logs a "No Connection" analytics event, then dismisses the dialog and closes the activity.
 */
final class NoConnectionDialogCallback extends n {
    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void a(h dialog) {
        AnalyticsApp.getInstance().getTracker(TrackerName.APP).a((new p("Event", "open")).a("No Connection").a());
        dialog.dismiss();
        this.activity.finish();
    }
}
