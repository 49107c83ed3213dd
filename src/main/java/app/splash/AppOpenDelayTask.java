/*
 * Keeps the SplashConfigListener and reads its activity only when run, then passes that activity
 * to the static GGAppOpenAds.show.
 */
package app.splash;

import com.greedygame.core.app_open_ads.general.GGAppOpenAds;

    /**
     * Runs 5000 ms after the GreedyGame app-open ad of splash type "4" started loading and shows
     * it. Its callbacks, set in SplashActivity.loadAppOpenAd, move on from there.
     */
    public class AppOpenDelayTask implements Runnable {
        public final SplashConfigListener listener;
        public AppOpenDelayTask(SplashConfigListener listener) { this.listener = listener; }

        @Override
        public void run() {
            GGAppOpenAds.show(listener.activity);
        }
    }
