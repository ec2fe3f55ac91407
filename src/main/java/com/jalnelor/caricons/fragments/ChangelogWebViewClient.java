/*
 * Routes link navigation inside the changelog WebView to the system: each non-null URL is sent out
 * as an ACTION_VIEW intent, and the WebView itself never loads it.
 */
package com.jalnelor.caricons.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChangelogWebViewClient extends WebViewClient {
    final ChangelogClickListener parent;

    ChangelogWebViewClient(ChangelogClickListener parent) {
        this.parent = parent;
    }

    // Links in the changelog open in an external viewer.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean res = false;
        if (url != null) {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.getContext().startActivity(i);
            // True tells the WebView the load was handled, so the changelog page stays as it is.
            res = true;
        }
        return res;
    }
}
