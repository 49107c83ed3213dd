package com.mopub.nativeads;

/**
 * Stand-in for MoPub's NativeAd: a filled ad, its texts made from the ad unit id, kept with the
 * renderer that draws it.
 */
public class NativeAd {
    final String title;
    final String text;
    final String callToAction;
    final String sponsoredText = "Sponsored";
    final MoPubAdRenderer renderer;

    NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.title = "Title " + adUnitId;
        this.text = "Text " + adUnitId;
        this.callToAction = "Action " + adUnitId;
        this.renderer = renderer;
    }
}
