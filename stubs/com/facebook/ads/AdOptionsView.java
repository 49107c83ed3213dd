package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's AdOptionsView: the AdChoices label of a native ad.
 */
public class AdOptionsView extends TextView {
    /**
     * Ignores nativeAd and nativeAdLayout and shows fixed text, unlike the SDK's AdChoices icon
     * view.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
