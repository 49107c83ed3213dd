/*
 * Delayed decision for the GreedyGame splash interstitial. It reads the activity through the
 * listener, then either shows the ad or skips straight on.
 */
package app.splash;

import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * Runs 5000 ms after the GreedyGame splash interstitial started loading. A loaded ad is shown
     * and its close moves on; when none is loaded it moves on to the next screen directly.
     */
    public class GreedyInterstitialDelayTask implements Runnable {
        public final SplashConfigListener listener;
        public GreedyInterstitialDelayTask(SplashConfigListener listener) { this.listener = listener; }

        @Override
        public void run() {
            SplashActivity activity = listener.activity;
            // isAdLoaded is checked only at run time. A load still in progress counts as no ad,
            // and the splash moves on.
            if (activity.greedyInterstitialAd.isAdLoaded()) {
                activity.greedyInterstitialAd.show(activity);
            } else {
                SplashActivity.goToNextScreen(activity);
            }
        }
    }
