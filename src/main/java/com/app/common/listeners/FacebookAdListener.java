/*
 * Clears AdConfig.sharedFbInterstitial on both dismissal and error, so a used or failed ad is not
 * offered again. Dismissal also notifies the shared AdController before leaving through
 * openExitActivity. Load, click and impression events are ignored.
 */
package com.app.common.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.welvovel.newghds1_app.market.ExitDialogActivity;

import app.config.AdConfig;

/**
 * Listener of the shared Facebook interstitial shown on exit by the alternating order ("3"),
 * with the same steps as ExitDialogActivity.showFacebookInterstitial: closing it exits the app,
 * an error falls back to the Google interstitial.
 */
public class FacebookAdListener implements InterstitialAdListener {
    public final ExitDialogActivity activity;

    public FacebookAdListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // Cleared before the controller is notified, so the field is already null when
        // onFbInterstitialDismissed runs.
        AdConfig.sharedFbInterstitial = null;
        AdConfig.adController.onFbInterstitialDismissed();
        activity.openExitActivity();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(ExitDialogActivity.TAG, "exit interstitial error: " + adError.getErrorMessage());
        AdConfig.sharedFbInterstitial = null;
        // Hands over to loadAd with "yes" instead of opening the exit activity here.
        activity.loadAd("yes");
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
