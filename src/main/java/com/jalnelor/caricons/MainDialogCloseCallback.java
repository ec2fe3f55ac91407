package com.jalnelor.caricons;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;

/**
 * Dialog callback that only dismisses the dialog; the activity is kept but not used.
 */
final class MainDialogCloseCallback extends n {
    final MainActivity activity;

    MainDialogCloseCallback(MainActivity activity) {
        this.activity = activity;
    }

    public final void a(h dialog) {
        dialog.dismiss();
    }
}
