/*
 * Exit-screen full-screen callback. The dismissal and the show-failure path both end in
 * openExitActivity, and subclasses extend the dismissal step.
 */
package com.app.common.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvovel.newghds1_app.market.ExitDialogActivity;

/**
 * Full-screen callbacks for the Google interstitial that the exit screen loads when the fixed
 * unit id is used: once the ad is closed, or could not be shown, the app exits.
 */
public class DefaultAdCallback extends FullScreenContentCallback {
    public final ExitDialogActivity activity;

    public DefaultAdCallback(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The loading dialog may be absent, so it is dismissed only when it exists.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.openExitActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e(ExitDialogActivity.TAG, "exit interstitial not shown: " + adError);
        // Calls the overridable dismissal method, so a subclass override, such as the one in
        // GoogleInterstitialShowListener, also runs on a show failure.
        onAdDismissedFullScreenContent();
    }
}
