package app.splash;

import android.util.Log;

import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * Listener of the shared GreedyGame interstitial (AdConfig.greedyInterstitial) shown by
 * TestAdActivity: once it is closed, or could not be loaded or shown, the activity goes back to
 * its caller.
 */
public class GreedyInterstitialListener implements c.g.b.j.a.a_2 {
    public final TestAdActivity activity;

    public GreedyInterstitialListener(TestAdActivity activity) {
        this.activity = activity;
    }

    /** Closed. */
    @Override
    public void c() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.onBackPressed();
    }

    /** Opened. */
    @Override
    public void d() {
        Log.d("GGADS", "Ad Opened");
    }

    /** Load failed. */
    @Override
    public void a(c.g.b.l.a.a_2 adError) {
        Log.d("GGADS", "onAdLoadFailed " + adError);
        c();
    }

    /** Show failed. */
    @Override
    public void g() {
        Log.d("GGADS", "onAdShowFailed");
        c();
    }

    @Override
    public void onAdLoaded() {
        Log.d("GGADS", "onAdLoaded");
    }
}
