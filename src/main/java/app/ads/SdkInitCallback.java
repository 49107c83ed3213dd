/*
 * Finishes setup once the MoPub SDK is ready. It builds the interstitial for the manager's
 * activity and ad unit, attaches the manager's listener and starts loading.
 */
package app.ads;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;

public class SdkInitCallback implements SdkInitializationListener {
    public final String adUnitId;
    public final InterstitialManager manager;

    public SdkInitCallback(InterstitialManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onInitializationFinished() {
        this.manager.interstitial = new MoPubInterstitial(this.manager.activity, this.adUnitId);
        // The listener is attached before load so that onInterstitialLoaded can set adLoaded.
        this.manager.interstitial.setInterstitialAdListener(this.manager.listener);
        this.manager.interstitial.load();
    }
}
