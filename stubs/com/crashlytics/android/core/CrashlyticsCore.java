package com.crashlytics.android.core;

import android.util.Log;

/**
 * Stand-in for the Crashlytics core: logs the throwable with android.util.Log.
 */
public final class CrashlyticsCore {
    /**
     * Only logs locally; the real core queues a non-fatal report for upload.
     */
    public void logException(Throwable throwable) {
        Log.e("CrashReport", "caught", throwable);
    }
}
