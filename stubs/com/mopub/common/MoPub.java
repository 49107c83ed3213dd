package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for MoPub's MoPub (SDK start-up). initializeSdk answers on the main looper and marks
 * the SDK initialized.
 */
public class MoPub {
    /** Test-only switch: while true every MoPub interstitial and native request fails with no fill. */
    public static boolean noFill;

    private static boolean sdkInitialized;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // The configuration is never read here, whereas MoPub starts from its ad unit id.
        new Handler(Looper.getMainLooper()).post(() -> {
            sdkInitialized = true;
            if (listener != null) {
                listener.onInitializationFinished();
            }
        });
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }
}
