/*
 * onAdLoaded shows the activity's interstitialAd field, so that field must hold the ad this
 * listener was attached to. Either a dismissal or an error calls goToNextScreen. Display, click
 * and impression events do nothing.
 */
package app.splash;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * Facebook splash interstitial listener. The ad is shown as soon as it loads; dismissal and
     * load errors both move on to the next screen.
     */
    public class SplashInterstitialListener implements InterstitialAdListener {
        public final SplashActivity activity;
        public SplashInterstitialListener(SplashActivity activity) { this.activity = activity; }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            SplashActivity.goToNextScreen(activity);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            SplashActivity.goToNextScreen(activity);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Shown straight away, with no delay or extra check between load and display.
            activity.interstitialAd.show();
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
