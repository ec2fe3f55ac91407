/*
 * Positive button of the no-connection dialog on the full-screen wallpaper activity. It sends an
 * analytics event labelled "No Connection" to the app tracker, dismisses the dialog and finishes
 * the activity.
 */
package com.jalnelor.caricons;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

final class NoConnectionDialogCallback extends MaterialDialog.ButtonCallback {
    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    public final void onPositive(MaterialDialog dialog) {
        AnalyticsApp.getInstance().getTracker(TrackerName.APP).send((new HitBuilders.EventBuilder("Event", "open")).setLabel("No Connection").build());
        dialog.dismiss();
        this.activity.finish();
    }
}
