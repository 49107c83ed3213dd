/*
 * Checks the network again on every click through AdConfig.isNetworkAvailable. When the network is
 * back, dismissing noInternetDialog is the only effect.
 */
package com.app.common.listeners;

import android.view.View;

import com.welvovel.newghds1_app.market.ExitDialogActivity;

import app.config.AdConfig;

/**
 * The no-internet dialog's retry button on the exit screen: closes the dialog once the network
 * is back; while offline the dialog stays.
 */
public class ExitRetryListener implements View.OnClickListener {
    public final ExitDialogActivity activity;

    public ExitRetryListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(activity)) {
            activity.noInternetDialog.dismiss();
        }
    }
}
