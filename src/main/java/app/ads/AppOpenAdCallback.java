/*
 * Reacts to full-screen events of an app-open ad owned by SplashAppOpenManager. It keeps the
 * manager's static isShowing flag in step with the ad and reports outcomes through the manager's
 * listener.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final SplashAppOpenManager manager;

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        SplashAppOpenManager.isShowing = true;
    }

    public AppOpenAdCallback(SplashAppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        this.manager.listener.onAdFailed();
        Log.d("Open SplashAppOpen", "Failed To Show FullScreen Content");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        this.manager.loadedAd = null;
        this.manager.listener.onAdReady();
        SplashAppOpenManager.isShowing = false;
        this.manager.loadAd();
        Log.d("Open SplashAppOpen", "Will Dis");
    }
}
