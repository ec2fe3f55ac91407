/*
 * Button callback for a main-screen dialog; pressing the positive button just dismisses the dialog
 * and changes nothing else on screen.
 */
package com.jalnelor.caricons;

import com.afollestad.materialdialogs.MaterialDialog;

final class MainDialogDismissCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    MainDialogDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
