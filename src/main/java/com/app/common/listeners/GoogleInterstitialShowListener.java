/*
 * Changes DefaultAdCallback only at dismissal. The inherited show-failure path calls this
 * override, so the shared ad is cleared on failure too.
 */
package com.app.common.listeners;

import com.welvovel.newghds1_app.market.ExitDialogActivity;

import app.config.AdConfig;

/**
 * Full-screen callbacks for the preloaded Google interstitial (AdConfig.adMobInterstitial) shown
 * on exit. The shared ad is cleared so it is never shown twice, then the app exits.
 */
public class GoogleInterstitialShowListener extends DefaultAdCallback {
    public GoogleInterstitialShowListener(ExitDialogActivity activity) {
        super(activity);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before super runs openExitActivity.
        AdConfig.adMobInterstitial = null;
        super.onAdDismissedFullScreenContent();
    }
}
