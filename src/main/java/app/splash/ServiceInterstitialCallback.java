/*
 * Base full-screen callback that LocalInterstitialCallback reuses unchanged. Both outcomes end in
 * onAdDismissedFullScreenContent, which dismisses an existing loading dialog and backs out.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * Full-screen callbacks for the AdMob interstitial that TestAdActivity loads itself with the
 * configured unit id: once the ad is closed, or could not be shown, the activity goes back to
 * its caller.
 */
public class ServiceInterstitialCallback extends FullScreenContentCallback {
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
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TESTADACTIVITY_CONSOLE", "not shown: " + adError);
        // Routing the show failure through the dismissal gives one exit path, so the screen does
        // not stay behind a dialog with no ad coming.
        onAdDismissedFullScreenContent();
    }
}
