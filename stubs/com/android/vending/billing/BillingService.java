package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for the store's in-app billing service, which is not rebuilt here: every purchase
 * answers unpaid.
 */
public final class BillingService {
    /** The store's response codes for a paid purchase and for one the user did not complete. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    public int purchase(Activity activity, String productId) {
        return RESULT_USER_CANCELED;
    }
}
