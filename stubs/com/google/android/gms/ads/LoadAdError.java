// Stand-in for the AdMob SDK class LoadAdError.
package com.google.android.gms.ads;

/**
 * This LoadAdError has no response info, unlike the SDK's.
 */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** The error every load gets while MobileAds.noFill is set. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
