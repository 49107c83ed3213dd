/*
 * Dismisses the market activity's noInternetDialog, then finishes the activity. The dialog must
 * exist when the button is clicked.
 */
package com.app.common.listeners;

import android.view.View;

import com.welvovel.newghds1_app.market.MarketActivity;

/**
 * The no-internet dialog's cancel button on the market screen: closes the dialog and the screen.
 */
public class MarketCancelListener implements View.OnClickListener {
    public final MarketActivity activity;

    public MarketCancelListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noInternetDialog.dismiss();
        activity.finish();
    }
}
