/*
 * Inherits DefaultAdCallback unchanged: dismissal or show failure dismisses the loading dialog and
 * calls openExitActivity.
 */
package com.app.common.listeners;

import com.welvovel.newghds1_app.market.ExitDialogActivity;

/**
 * The callbacks of DefaultAdCallback, for the exit interstitial loaded with the configured unit
 * id (AdConfig.googleExitInterstitialId).
 */
public class CustomAdCallback extends DefaultAdCallback {
    public CustomAdCallback(ExitDialogActivity activity) {
        super(activity);
    }
}
