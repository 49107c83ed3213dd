package app.splash;

import android.util.Log;

import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * AdListener of TestAdActivity's AdMob native ad: a failed load sends the activity back to its
 * caller, as there is nothing to show.
 */
public class AdMobNativeAdListener extends c.f.b.d.a.c_2 {
    public final TestAdActivity activity;

    public AdMobNativeAdListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(c.f.b.d.a.m error) {
        Log.i("TESTADACTIVITY_CONSOLE", error.b);
        activity.onBackPressed();
    }
}
