/*
 * A filled ad's texts are built from its placement id, while the real SDK takes them from the
 * served ad.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase. A filled ad's texts are made from its
 * placement id; before it fills they are null.
 */
public abstract class NativeAdBase extends LoadableAd {
    NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        loadAd();
    }

    public String getAdvertiserName() {
        return text("Advertiser");
    }

    public String getAdBodyText() {
        return text("Body");
    }

    public String getAdSocialContext() {
        return text("Social");
    }

    public String getAdCallToAction() {
        return text("Action");
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    private String text(String kind) {
        return loaded ? kind + " " + placementId : null;
    }

    /** Bound to its ad: withAdListener sets the ad's listener at once. */
    public class NativeLoadAdConfig {
        public NativeLoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
