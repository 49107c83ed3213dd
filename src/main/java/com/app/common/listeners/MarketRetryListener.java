/*
 * Checks the network again on each click with AdConfig.isNetworkAvailable, which needs an active
 * connected network. Dismissing the dialog is the only effect.
 */
package com.app.common.listeners;

import android.view.View;

import com.welvovel.newghds1_app.market.MarketActivity;

import app.config.AdConfig;

/**
 * The no-internet dialog's retry button on the market screen: closes the dialog once the network
 * is back; while offline the dialog stays.
 */
public class MarketRetryListener implements View.OnClickListener {
    public final MarketActivity activity;

    public MarketRetryListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(activity)) {
            activity.noInternetDialog.dismiss();
        }
    }
}
