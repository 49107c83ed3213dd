// Stand-in for the AdMob SDK class FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * This callback lacks the SDK's impression and click callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
