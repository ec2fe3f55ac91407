package com.jalnelor.caricons.adapter;

/**
 * Cancel action of the downloading dialog: closes it and cancels the download.
 */
final class DownloadDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final DownloadCallback parent;

    DownloadDialogCallback(DownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        this.parent.parent.imageLoader.cancelDisplayTask(this.parent.parent.target);
    }
}
