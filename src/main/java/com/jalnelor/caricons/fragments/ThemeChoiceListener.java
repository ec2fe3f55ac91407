package com.jalnelor.caricons.fragments;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.s;
import com.jalnelor.caricons.MainActivity;
import com.jalnelor.caricons.util.ThemeUtil;

final class ThemeChoiceListener implements s {
    final ThemeClickListener parent;

    ThemeChoiceListener(ThemeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean a(h materialDialog, int i) {
        // Stores the chosen index first, then finishes the hosting activity.
        ThemeUtil.setSelectedTheme(MainActivity.context, i);
        parent.fragment.getActivity().finish();
        return true;
    }
}
