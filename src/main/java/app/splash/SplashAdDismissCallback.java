package app.splash;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * Full-screen callbacks for the ad loaded by SplashAdController. Dismissal or a failed show
     * advances to the next screen, using the controller's activity.
     */
    public class SplashAdDismissCallback extends FullScreenContentCallback {
        public final SplashAdController controller;
        public SplashAdDismissCallback(SplashAdController controller) { this.controller = controller; }

        @Override
        public void onAdDismissedFullScreenContent() {
            SplashActivity.goToNextScreen(controller.activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            SplashActivity.goToNextScreen(controller.activity);
        }

        @Override
        public void onAdShowedFullScreenContent() { super.onAdShowedFullScreenContent(); }
    }
