/*
 * Loads and shows a MoPub interstitial and initializes Audience Network alongside it.
 * loadPrimaryAd or loadSecondaryAd picks an ad unit and calls initSdk. Once MoPub finishes,
 * SdkInitCallback creates the interstitial with this manager's activity and listener and loads it.
 * showAd shows the ad only when it is ready and records the activity, which the listener moves
 * back from on dismissal before reloading. activity must be set before loading, because both SDK
 * initialization and the interstitial use it.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.config.AdConfig;

public class InterstitialManager {
    public MoPubInterstitial interstitial;
    public Activity activity;
    /**
     * Set on load and cleared once the ad is shown; the failure callback checks it to decide
     * whether to go back.
     */
    public boolean adLoaded = false;

    public MoPubInterstitial.InterstitialAdListener listener = new MoPubInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
            Log.d("moPubInterstitial", "onInterstitialDismissed: ");
            // Leaves the screen that was showing the ad, then reloads so the next showAd finds an
            // ad ready.
            InterstitialManager.this.activity.onBackPressed();
            interstitial.load();
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
            Log.d("moPubInterstitial", "onInterstitialClicked: ");
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
            Log.d("moPubInterstitial", "onInterstitialLoaded: ");
            adLoaded = true;
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
            Log.d("moPubInterstitial", "onInterstitialFailed: ");
            // Only a loaded ad that fails, as when its show fails, goes back on the activity set;
            // a failed load leaves the screen as it is.
            if (adLoaded) {
                InterstitialManager.this.activity.onBackPressed();
            }
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
            Log.d("moPubInterstitial", "onInterstitialShown: ");
            adLoaded = false;
        }
    };

    public final void initSdk(String adUnitId) {
        AudienceNetworkAds.initialize(this.activity);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).withLegitimateInterestAllowed(false).build();
        MoPub.initializeSdk(this.activity, sdkConfiguration, new SdkInitCallback(this, adUnitId));
    }

    public void loadPrimaryAd() {
        String adUnitId = AdConfig.primaryAdUnitId;
        // A null or empty configured unit falls back to the built-in unit id; loadSecondaryAd does
        // the same.
        if (adUnitId == null || adUnitId.equals("")) {
            adUnitId = "24534e1901884e398f1253216226017e";
        }
        initSdk(adUnitId);
    }

    public void loadSecondaryAd() {
        String adUnitId = AdConfig.secondaryAdUnitId;
        if (adUnitId == null || adUnitId.equals("")) {
            adUnitId = "24534e1901884e398f1253216226017e";
        }
        initSdk(adUnitId);
    }

    public boolean showAd(Activity activity) {
        MoPubInterstitial moPubInterstitial = this.interstitial;
        // Returns false without showing when no interstitial exists yet or it has not finished
        // loading.
        if (moPubInterstitial == null || !moPubInterstitial.isReady()) {
            return false;
        }
        this.interstitial.show();
        this.activity = activity;
        return true;
    }

    /**
     * Checks readiness, shows the ad and records the activity in the same way showAd does.
     */
    public boolean showAdFallback(Activity activity) {
        MoPubInterstitial moPubInterstitial = this.interstitial;
        if (moPubInterstitial == null || !moPubInterstitial.isReady()) {
            return false;
        }
        this.interstitial.show();
        this.activity = activity;
        return true;
    }
}
