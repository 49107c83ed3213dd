package com.mopub.nativeads;

/**
 * Stand-in for MoPub's MoPubStaticNativeAdRenderer: draws MoPub's own (static) native ads.
 */
public class MoPubStaticNativeAdRenderer extends MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        super(viewBinder, MoPubNative.NETWORK);
    }
}
