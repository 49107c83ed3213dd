// Stand-in for the AdMob SDK class AdLoader and its Builder: loads native ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Context context;
    private final String unitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    /**
     * The builder's native ad options are never copied here, and loadAd ignores its request, while
     * the SDK applies both to the load.
     */
    AdLoader(Builder builder) {
        this.context = builder.context;
        this.unitId = builder.unitId;
        this.onLoaded = builder.onLoaded;
        this.listener = builder.listener;
    }

    /** Starts a load; a first request initializes the SDK, and the answer comes on the main looper. */
    public void loadAd(AdRequest request) {
        MobileAds.initialize(context);
        // Fill depends only on MobileAds.noFill, while the SDK gets its answer from the network.
        final boolean fill = !MobileAds.noFill;
        StandInFullScreenAd.post(() -> {
            if (fill) {
                if (onLoaded != null) {
                    onLoaded.onNativeAdLoaded(new NativeAd(unitId));
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;
        private NativeAdOptions options;

        public Builder(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        /** Sets the listener for a loaded native ad. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** Sets the AdListener, told of failures. */
        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
