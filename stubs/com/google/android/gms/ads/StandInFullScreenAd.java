// The AdMob stand-in's own base of full-screen ads (InterstitialAd, AppOpenAd), not an SDK class.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    protected final String unitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected StandInFullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed; an ad can be shown once, a second show fails. */
    protected void present() {
        final FullScreenContentCallback cb = callback;
        final boolean again = shown;
        shown = true;
        post(() -> {
            if (cb == null) {
                return;
            }
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            } else {
                // Dismissal follows showing at once in the same post, while the SDK reports it
                // only when the user closes the ad.
                cb.onAdShowedFullScreenContent();
                cb.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Runs r on the main looper, as the SDK delivers every answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public String toString() {
        return "Ad " + unitId;
    }
}
