package app.splash;

import android.util.Log;

import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * Full-screen callbacks for the AdMob interstitial that TestAdActivity loads itself with the
 * configured unit id: once the ad is closed, or could not be shown, the activity goes back to
 * its caller.
 */
public class ServiceInterstitialCallback extends c.f.b.d.a.l {
    public final TestAdActivity activity;

    public ServiceInterstitialCallback(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.onBackPressed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(c.f.b.d.a.a_2 adError) {
        Log.i("TESTADACTIVITY_CONSOLE", "not shown: " + adError);
        onAdDismissedFullScreenContent();
    }
}
