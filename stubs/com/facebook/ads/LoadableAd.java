/*
 * A load fills or fails only by AudienceNetworkAds.noFill, read when loadAd() is called, while the
 * real SDK fetches the ad over the network.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Facebook Audience Network stand-in: the load shared by its ads. A load answers on
 * the main looper, so a listener attached right after loadAd() still gets the answer.
 */
abstract class LoadableAd implements Ad {
    final Context context;
    final String placementId;
    AdListener listener;
    boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = false;
        final boolean fill = !AudienceNetworkAds.noFill;
        post(() -> {
            if (!fill) {
                if (listener != null) {
                    listener.onError(this, AdError.NO_FILL);
                }
                return;
            }
            loaded = true;
            if (listener instanceof NativeAdListener) {
                ((NativeAdListener) listener).onMediaDownloaded(this);
            }
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
