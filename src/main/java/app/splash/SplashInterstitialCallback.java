/*
 * Reacts to a shown Google splash interstitial. Dismissing it moves the splash activity to the
 * next screen, while a failed show calls showInterstitialThenNext instead. The activity is reached
 * through the outerActivity field of the GoogleInterstitialLoadCallback passed in.
 */
package app.splash;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvovel.newghds1_app.Activities.SplashActivity;

    public class SplashInterstitialCallback extends FullScreenContentCallback {
        public final SplashActivity.GoogleInterstitialLoadCallback activityHolder;
        public SplashInterstitialCallback(SplashActivity.GoogleInterstitialLoadCallback holder) { this.activityHolder = holder; }

        @Override
        public void onAdDismissedFullScreenContent() {
            SplashActivity.goToNextScreen(activityHolder.outerActivity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d("googleInterstitial", "onAdFailedToShowFullScreenContent: ");
                // A failed show does not go straight to the next screen; showInterstitialThenNext
                // on the same activity decides the next step.
                SplashActivity.showInterstitialThenNext(activityHolder.outerActivity);

        }

        @Override
        public void onAdShowedFullScreenContent() { super.onAdShowedFullScreenContent(); }
    }
