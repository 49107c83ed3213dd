/*
 * Every ending, whether close, load failure or show failure, goes through onAdClosed. That
 * dismisses the loading dialog and backs out of the activity. Opened and loaded events are only
 * logged.
 */
package app.splash;

import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;
import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * Listener of the shared GreedyGame interstitial (AdConfig.greedyInterstitial) shown by
 * TestAdActivity: once it is closed, or could not be loaded or shown, the activity goes back to
 * its caller.
 */
public class GreedyInterstitialListener implements GGInterstitialEventsListener {
    public final TestAdActivity activity;

    public GreedyInterstitialListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The dialog may never have been created, so it is dismissed only when present.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.onBackPressed();
    }

    @Override
    public void onAdOpened() {
        Log.d("GGADS", "Ad Opened");
    }

    @Override
    public void onAdLoadFailed(AdErrors adError) {
        Log.d("GGADS", "onAdLoadFailed " + adError);
        // A load failure is treated like a close, so the screen does not wait for an ad that will
        // not come.
        onAdClosed();
    }

    @Override
    public void onAdShowFailed() {
        Log.d("GGADS", "onAdShowFailed");
        onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        Log.d("GGADS", "onAdLoaded");
    }
}
