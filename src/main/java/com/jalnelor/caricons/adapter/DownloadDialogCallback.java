package com.jalnelor.caricons.adapter;

/**
 * Cancel action of the downloading dialog: closes it and cancels loading for the row's image view.
 */
final class DownloadDialogCallback extends com.afollestad.materialdialogs.n {
    final DownloadCallback parent;

    DownloadDialogCallback(DownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h dialog) {
        super.b(dialog);
        dialog.dismiss();
        this.parent.parent.imageLoader.a(this.parent.parent.holder.wallImage);
    }
}
