/*
 * Themes itself from ThemeUtil, shows a donate button and a status line, and starts a purchase of
 * the product id made of the package name plus ".donate" when the button is tapped.
 */
package com.jalnelor.caricons.util.iab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.jalnelor.caricons.R;
import com.jalnelor.caricons.util.ThemeUtil;

/**
 * Donate screen: the button asks the store's billing service for the donation and says how it
 * went.
 */
public final class DonateActivity extends AppCompatActivity implements View.OnClickListener {
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up; theme 0 is light and any other value is dark.
        setTheme(ThemeUtil.getThemeType(this) == 0 ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        statusText = (TextView) findViewById(R.id.donate_status);
        findViewById(R.id.donate_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int response = new BillingService().purchase(this, getPackageName() + ".donate");
        // Only a result other than RESULT_OK changes the status text; on RESULT_OK the layout's
        // own text stays.
        if (response != BillingService.RESULT_OK) {
            statusText.setText(R.string.donate_unpaid);
        }
    }
}
