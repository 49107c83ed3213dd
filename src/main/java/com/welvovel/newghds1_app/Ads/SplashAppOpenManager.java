/*
 * Owns one AdMob app-open ad for the application. The constructor registers for activity
 * callbacks, observes the process lifecycle and starts the first load. Activity callbacks keep
 * currentActivity as the last started screen. A process ON_START presents the loaded ad there,
 * while show presents it on a given screen. Results come back through the AdStateListener methods,
 * which by default call appAdDismiss or appAdFail and so press back once on the screen passed to
 * show.
 */
package com.welvovel.newghds1_app.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdStateListener;
import app.ads.AppOpenAdCallback;
import app.config.AdConfig;

/**
 * Loads an AdMob app-open ad as soon as it is created, and shows it when asked (show) or when the
 * app comes to the foreground (lifecycleObserver). The listener, this manager unless a screen
 * sets another, hears of it through appAdLoaded, appAdDismiss and appAdFail.
 */
public class SplashAppOpenManager implements AdStateListener, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every manager shares it; while it is true, neither show nor the foreground
     * observer presents.
     */
    public static boolean isShowing = false;

    public final Application application;
    public AppOpenAd loadedAd;
    /**
     * Typed as this class, so a screen can put a subclass here to hear load events and show's
     * failures. present passes this manager itself to AppOpenAdCallback, not listener.
     */
    public SplashAppOpenManager listener = this;
    public Lifecycle lifecycle;
    public LifecycleEventObserver lifecycleObserver;
    /** The started screen, which a show on coming to the foreground uses. */
    public Activity currentActivity;
    /** The screen passed to show; the default appAdDismiss and appAdFail go back on it. */
    public Activity activity;

    public SplashAppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        lifecycleObserver = (source, event) -> {
            // All four must hold: an ad is event ON_START, an ad is loaded, none is showing, and a
            // started screen is known.
            if (event == Lifecycle.Event.ON_START && loadedAd != null && !isShowing && currentActivity != null) {
                present(currentActivity);
            }
        };
        // ProcessLifecycleOwner reports ON_START when the app as a whole comes to the foreground,
        // not for each screen.
        lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.addObserver(lifecycleObserver);
        // Loading starts at construction, so an ad may be ready before the first show.
        loadAd();
    }

    public void loadAd() {
        String unitId = AdConfig.googleOpenAds;
        // A null or empty config id falls back to the fixed unit id.
        if (unitId == null || unitId.equals("")) {
            unitId = "ca-app-pub-3940256099942544/3419835294";
        }
        AppOpenAd.load(application, unitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Replaces any earlier ad.
                        loadedAd = ad;
                        listener.appAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d("Open SplashAppOpen", "load failed: " + error);
                        // Reported as onAdFailed, so with the default listener it presses back on
                        // a screen passed to show that is still recorded.
                        listener.onAdFailed();
                    }
                });
    }

    /**
     * Shows the loaded ad over activity. With no ad to show, the listener hears of a failure at
     * once and, if none is loaded, a new one is requested.
     */
    public void show(Activity activity) {
        this.activity = activity;
        // For example, a show called while the first load is still running finds loadedAd null. It
        // reports a failure at once, so with the default listener the screen goes back, and it
        // starts a second load.
        if (loadedAd == null || isShowing) {
            listener.onAdFailed();
            if (loadedAd == null) {
                loadAd();
            }
            return;
        }
        present(activity);
    }

    private void present(Activity activity) {
        // A new callback for each showing, bound to this manager.
        loadedAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
        loadedAd.show(activity);
    }

    public void appAdLoaded() {
        Log.d("Open SplashAppOpen", "loaded");
    }

    public void appAdDismiss() {
        goBack();
    }

    public void appAdFail() {
        goBack();
    }

    /** Returns from the screen the ad was shown on, once, as the ad screens do after an ad. */
    private void goBack() {
        Activity shownOn = activity;
        // Cleared before onBackPressed so that repeated results for one showing press back at most
        // once. present doesn't set activity, so an ad shown on coming to the foreground goes back
        // only if an earlier show's screen is still recorded.
        activity = null;
        if (shownOn != null) {
            shownOn.onBackPressed();
        }
    }

    @Override
    public void onAdReady() {
        // onAdReady is routed like a dismissal, so it also presses back on the show screen.
        appAdDismiss();
    }

    @Override
    public void onAdFailed() {
        appAdFail();
    }

    @Override
    public void onAdClosed() {
        appAdDismiss();
    }

    @Override
    public void onActivityStarted(Activity started) {
        // Any started screen replaces the previous one.
        currentActivity = started;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // Cleared only when the remembered screen itself is destroyed, so the observer won't
        // present on a destroyed screen.
        if (currentActivity == destroyed) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
