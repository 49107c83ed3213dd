// Stand-in for the AdMob SDK class InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    InterstitialAd(String unitId) {
        super(unitId);
    }

    /** Loads an interstitial; the callback is answered on the main looper. */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        final boolean fill = !MobileAds.noFill;
        post(() -> {
            if (fill) {
                callback.onAdLoaded(new InterstitialAd(unitId));
            } else {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /**
     * The activity is ignored and nothing is shown on screen, while the SDK shows the ad over that
     * activity.
     */
    public void show(Activity activity) {
        present();
    }
}
