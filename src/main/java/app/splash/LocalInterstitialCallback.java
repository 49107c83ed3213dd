/*
 * Adds nothing to ServiceInterstitialCallback. Dismissal and show failure both dismiss the loading
 * dialog and back out of the activity.
 */
package app.splash;

import com.welvovel.newghds1_app.Activities.TestAdActivity;

/**
 * The callbacks of ServiceInterstitialCallback, for the interstitial TestAdActivity loads with
 * the fixed unit id when none is configured.
 */
public class LocalInterstitialCallback extends ServiceInterstitialCallback {
    public LocalInterstitialCallback(TestAdActivity activity) {
        super(activity);
    }
}
