/*
 * Keeps the loaded AdMob ad on the SplashActivity, attaches the dismissal callback and shows the
 * ad immediately. The failure path needs no ad and goes straight to the next screen.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * Load callback of the AdMob splash interstitial. A loaded ad is shown at once with
     * SplashAdDismissCallback; a failed load moves on to the next screen.
     */
    public class SplashAdController extends InterstitialAdLoadCallback {
        public final SplashActivity activity;
        public SplashAdController(SplashActivity activity) { this.activity = activity; }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            // Stored on the activity first, so the activity holds the ad about to be shown.
            activity.adMobInterstitialAd = interstitialAd;
            // The `this` passed here is the load callback, not the activity.
            activity.adMobInterstitialAd.setFullScreenContentCallback(new SplashAdDismissCallback(this));
            activity.adMobInterstitialAd.show(activity);

            Log.i("TAG", "onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.i("TAG", loadAdError.getMessage());

            // A failed load hands over to the next screen at once, since no dismissal will follow.
            SplashActivity.goToNextScreen(activity);
        }
    }
