/*
 * Overrides only onAdFailedToLoad, which logs the error message and backs out of the activity.
 * Loads, clicks and impressions keep AdListener's empty defaults.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * AdListener of TestAdActivity's AdMob native ad: a failed load sends the activity back to its
 * caller, as there is nothing to show.
 */
public class AdMobNativeAdListener extends AdListener {
    public final TestAdActivity activity;

    public AdMobNativeAdListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("TESTADACTIVITY_CONSOLE", error.getMessage());
        activity.onBackPressed();
    }
}
