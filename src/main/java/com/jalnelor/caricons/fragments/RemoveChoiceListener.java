package com.jalnelor.caricons.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnelor.caricons.util.ColumnUtil;

final class RemoveChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final RemoveClickListener parent;

    RemoveChoiceListener(RemoveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onSelection(MaterialDialog materialDialog, View itemView, int i, CharSequence text) {
        // The option is stored before the component state is changed.
        ColumnUtil.setRemoveOption(parent.fragment.getActivity(), i);
        // Option 0 disables the license activity component, any other option enables it again.
        if (i == 0) {
            // 2 and 1 are PackageManager's disabled and enabled states, and the flag 1 is
            // DONT_KILL_APP, so the app keeps running.
            parent.fragment.getActivity().getPackageManager().setComponentEnabledSetting(parent.fragment.licenseComponent(), 2, 1);
        } else {
            parent.fragment.getActivity().getPackageManager().setComponentEnabledSetting(parent.fragment.licenseComponent(), 1, 1);
        }
        return true;
    }
}
