/*
 * Applies the wallpaper column count chosen in the dialog that WallpaperFragment opens from its
 * Columns menu item. The selection is logged to analytics, mapped to 1, 2 or 3 columns and stored
 * through ColumnUtil. The fragment tagged "wallpaper" is then detached and reattached so its view
 * is rebuilt with the new layout manager.
 */
package com.jalnelor.caricons.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.TrackerName;
import com.jalnelor.caricons.util.ColumnUtil;
import com.google.android.gms.analytics.HitBuilders;

final class ColumnChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final WallpaperFragment fragment;

    ColumnChoiceListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onSelection(MaterialDialog materialDialog, View itemView, int i, CharSequence text) {
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new HitBuilders.EventBuilder("UX", "Wallpaper Column Change").setLabel(Integer.toString(i)).build());
        // Index 0 maps to 1 column and index 1 to 2; every other index, including any out-of-range
        // one, falls to 3.
        if (i == 0) {
            ColumnUtil.setColumns(fragment.getActivity(), 1);
        } else if (i == 1) {
            ColumnUtil.setColumns(fragment.getActivity(), 2);
        } else {
            ColumnUtil.setColumns(fragment.getActivity(), 3);
        }
        // Re-attach the wallpaper fragment so the new column count is applied.
        Fragment wallpaper = fragment.getFragmentManager().findFragmentByTag("wallpaper");
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.detach(wallpaper);
        ft.attach(wallpaper);
        ft.commit();
        materialDialog.dismiss();
        return true;
    }
}
