package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MoPub's MoPubNative. makeRequest answers on the main looper: unless MoPub.noFill,
 * it fills a MoPub (static) ad drawn by the first registered renderer for that network; with no
 * such renderer the request fails.
 */
public class MoPubNative {
    static final String NETWORK = "mopub";

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        // The context is not kept and nothing is fetched, whereas MoPub requests ads from its
        // servers.
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        final boolean fill = !MoPub.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fill) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                return;
            }
            for (MoPubAdRenderer renderer : renderers) {
                if (renderer.network.equals(NETWORK)) {
                    listener.onNativeLoad(new NativeAd(adUnitId, renderer));
                    return;
                }
            }
            listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
