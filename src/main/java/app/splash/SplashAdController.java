package app.splash;

import android.util.Log;

import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * Load callback of the AdMob splash interstitial. A loaded ad is shown at once with
     * SplashAdDismissCallback; a failed load moves on to the next screen.
     */
    public class SplashAdController extends c.f.b.d.a.c0.b_2 {
        public final SplashActivity activity;
        public SplashAdController(SplashActivity activity) { this.activity = activity; }

        @Override
        public void onAdLoaded(c.f.b.d.a.c0.a_2 interstitialAd) {
            super.onAdLoaded(interstitialAd);
            activity.adMobInterstitialAd = interstitialAd;
            // The `this` passed here is the load callback, not the activity.
            activity.adMobInterstitialAd.b(new SplashAdDismissCallback(this));
            activity.adMobInterstitialAd.d(activity);

            Log.i("TAG", "onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(c.f.b.d.a.m loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.i("TAG", loadAdError.b);
            // The string is built and discarded, so the line has no effect on flow.
            loadAdError.c().toString();

            SplashActivity.goToNextScreen(activity);
        }
    }
