/*
 * Close, load failure and show failure all go through onAdClosed, which dismisses an existing
 * loading dialog and calls openExitActivity. Opened and loaded events are only logged.
 */
package com.app.common.listeners;

import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;
import com.welvovel.newghds1_app.market.ExitDialogActivity;

/**
 * Listener of the shared GreedyGame interstitial shown on exit: once it is closed, or could not
 * be loaded or shown, the app exits.
 */
public class GreedyGameAdListener implements GGInterstitialEventsListener {
    public final ExitDialogActivity activity;

    public GreedyGameAdListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.openExitActivity();
    }

    @Override
    public void onAdOpened() {
        Log.d("GGADS", "exit ad opened");
    }

    @Override
    public void onAdLoadFailed(AdErrors adError) {
        Log.d("GGADS", "exit ad load failed " + adError);
        // A load failure takes the same exit path at once rather than waiting for an ad.
        onAdClosed();
    }

    @Override
    public void onAdShowFailed() {
        onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        Log.d("GGADS", "exit ad loaded");
    }
}
