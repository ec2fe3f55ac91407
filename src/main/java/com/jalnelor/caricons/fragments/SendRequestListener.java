/*
 * Handles the floating send button of the icon-request screen: it reports a "Send Icon Request"
 * analytics event, then starts a SendRequestTask for the fragment.
 */
package com.jalnelor.caricons.fragments;

import android.view.View;

import com.jalnelor.caricons.AnalyticsApp;
import com.jalnelor.caricons.TrackerName;

final class SendRequestListener implements View.OnClickListener {

    // =================================================================================================================
    // Data
    // =================================================================================================================
    final IconRequestFragment fragment;

    // =================================================================================================================
    // Constructor
    // =================================================================================================================
    SendRequestListener(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    // =================================================================================================================
    // Method Injected
    // =================================================================================================================
    @Override // View.OnClickListener
    public final void onClick(View v) {
        // Analytics - Send a send icon request event.
        AnalyticsApp.getInstance().getTracker(TrackerName.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UX", "Send Icon Request")
                        .setLabel("icon_request")
                        .build());
        // A new task is built on every click because an AsyncTask instance can only be executed
        // once; quick repeated taps therefore start separate tasks.
        new SendRequestTask(fragment).execute();
    }
}
