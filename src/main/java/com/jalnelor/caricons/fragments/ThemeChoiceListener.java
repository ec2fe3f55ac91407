/*
 * Stores the theme index picked in the App Theme dialog through ThemeUtil, using
 * MainActivity.context, then finishes the settings fragment's activity.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.util.ThemeUtil;

final class ThemeChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final ThemeClickListener parent;

    ThemeChoiceListener(ThemeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onSelection(MaterialDialog materialDialog, View itemView, int i, CharSequence text) {
        ThemeUtil.setSelectedTheme(MainActivity.context, i);
        // The theme is saved first, so it is already stored when the activity finishes.
        parent.fragment.getActivity().finish();
        return true;
    }
}
