/*
 * show() draws nothing and posts dismissal straight after display, with no user action, whereas
 * the real interstitial opens full screen and reports dismissal when the user closes it.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd. show() reports displayed, then
 * dismissed, each posted to the main looper; a shown ad is no longer loaded.
 */
public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd();
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        post(() -> {
            if (listener != null) {
                ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
        });
        post(() -> {
            if (listener != null) {
                ((InterstitialAdListener) listener).onInterstitialDismissed(this);
            }
        });
        return true;
    }

    /** Bound to its ad: withAdListener sets the ad's listener at once. */
    public class InterstitialLoadAdConfig {
        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
