package com.mopub.nativeads;

/**
 * Stand-in for MoPub's GooglePlayServicesAdRenderer: draws Google-mediated ads (never served here).
 */
public class GooglePlayServicesAdRenderer extends MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
        super(viewBinder, "google");
    }
}
