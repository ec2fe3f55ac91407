/*
 * Applies the option picked in the Remove App dialog opened by RemoveClickListener. The index is
 * stored through ColumnUtil, then the LicenseActivity component from the settings fragment is
 * disabled or re-enabled in the package manager.
 */
package com.jalnelor.caricons.fragments;

import android.content.pm.PackageManager;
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
        ColumnUtil.setRemoveOption(parent.fragment.getActivity(), i);
        // Option 0 disables the license activity component, any other option enables it again.
        if (i == 0) {
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            parent.fragment.getActivity().getPackageManager().setComponentEnabledSetting(parent.fragment.licenseComponent(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            parent.fragment.getActivity().getPackageManager().setComponentEnabledSetting(parent.fragment.licenseComponent(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        return true;
    }
}
