package com.jalnelor.caricons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher entry: opens the main screen and closes itself.
 */
public final class LicenseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this entry off the back stack, so Back from the main screen leaves the
        // app.
        finish();
    }
}
