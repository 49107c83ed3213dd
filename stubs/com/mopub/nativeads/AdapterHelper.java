package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for MoPub's AdapterHelper: gets a native ad's view, drawn by the renderer of the
 * MoPubNative that loaded it (the ViewBinder argument is not used, as in MoPub).
 */
public class AdapterHelper {
    private final Context context;

    /**
     * start and interval are ignored here; in MoPub they set where ads go in a list.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return nativeAd.renderer.render(context, convertView, parent, nativeAd);
    }
}
