// Stand-in for the AdMob SDK class AdListener.
package com.google.android.gms.ads;

/**
 * This AdListener has only the failure callback, while the SDK's also has load, open, click and
 * close callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
