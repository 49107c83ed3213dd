/*
 * Delayed runnable that needs AdConfig.interstitialManager to exist. showAd's boolean result
 * decides whether the splash moves on now or leaves that to the ad's dismissal.
 */
package app.splash;

import com.welvovel.newghds1_app.Activities.SplashActivity;

import app.config.AdConfig;

    /**
     * Runs 5000 ms after splash type "5" was chosen. Shows the MoPub interstitial, whose
     * dismissal goes back on the splash; when no ad is ready it moves on to the next screen.
     */
    public class MopubDelayTask implements Runnable {
        public final SplashConfigListener listener;
        public MopubDelayTask(SplashConfigListener listener) { this.listener = listener; }

        @Override
        public void run() {
            // false means nothing was shown, so no dismissal will arrive to move the splash on.
            if (!AdConfig.interstitialManager.showAd(listener.activity)) {
                SplashActivity.goToNextScreen(listener.activity);
            }
        }
    }
