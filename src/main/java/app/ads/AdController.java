/*
 * Each ad slot is filled from the AdConfig id, or from a fixed id when that is unset. Show methods
 * render a ready ad and only then start the next load, so a slot is empty while it refills.
 * initAdNetworks should run first: it starts both SDKs and stores the activity that the on-demand
 * loader falls back to.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;
import com.welvovel.newghds1_app.Utilities.AppController;

import app.config.AdConfig;
import app.splash.AdMobNativeAdLoadedListener;
import app.splash.FbNativeAdListener;
import ui.ads.NativeAdManager;

/**
 * Preloads the ads that the screens take from AdConfig, and reloads an interstitial once it has
 * been shown. Its show methods serve NativeAdManager: they show a preloaded native ad, or else
 * run NativeAdManager's own loader for the container.
 */
public class AdController {
    public final Context context;
    /** The screen given to initAdNetworks, for NativeAdManager when a container has no screen. */
    public Activity activity;

    /** The preloaded Facebook native banner; NativeAdEventListener renders it into adView. */
    public NativeBannerAd nativeAd;
    /**
     * This stays null until the banner is rendered, and showFacebookBanner uses it only when it is
     * set.
     */
    public View adView;
    /**
     * These settings set the look of the native banner view: its height type and its ARGB colours.
     */
    public NativeBannerAdView.Type adViewType = NativeBannerAdView.Type.HEIGHT_120;
    public int backgroundColor = Color.WHITE;
    public int titleTextColor = 0xff4e5665;
    public int descriptionTextColor = 0xff90949c;
    public int buttonColor = 0xff4080ff;
    public int buttonTextColor = Color.WHITE;

    /** The preloaded native ads of showFacebookNative and showGoogleNative. */
    public NativeAd fbNativeAd;
    public com.google.android.gms.ads.nativead.NativeAd googleNativeAd;

    public AdController(Context context) {
        this.context = context;
    }

    /** Nothing to read: the splash writes every AdConfig value before it starts the loads. */
    public void loadConfig() {
    }

    /**
     * Stores the activity used when a container's context is not an Activity, besides initializing
     * both ad SDKs.
     */
    public void initAdNetworks(Activity activity) {
        this.activity = activity;
        AudienceNetworkAds.initialize(activity);
        MobileAds.initialize(activity);
    }

    public void loadBannerAds() {
        // The old view is cleared first, so until the new banner renders, showFacebookBanner falls
        // back to NativeAdManager.
        adView = null;
        nativeAd = new NativeBannerAd(context, id(AdConfig.facebookBannerId, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID"));
        // The listener is given this controller so the load result can reach its fields.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdEventListener(this)).build());
    }

    /** The banner failed: it is dropped, so showFacebookBanner runs NativeAdManager's loader. */
    public void loadNextAd() {
        nativeAd = null;
        adView = null;
    }

    public void loadNativeAds() {
        loadFacebookNative();
        loadGoogleNative();
    }

    private void loadFacebookNative() {
        fbNativeAd = new NativeAd(context, id(AdConfig.fbNativeId, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID"));
        // No listener is attached, so showFacebookNative checks isAdLoaded instead.
        fbNativeAd.loadAd();
    }

    private void loadGoogleNative() {
        // Cleared first so the ad just rendered is not shown again while the next one loads.
        googleNativeAd = null;
        AdLoader adLoader = new AdLoader.Builder(context, id(AdConfig.adMobNativeId, "ca-app-pub-3940256099942544/2247696110"))
                .forNativeAd(ad -> googleNativeAd = ad).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Preloads both interstitials and, when there is none yet, the app-open ad (AdConfig.openAd). */
    public void loadInterstitialAds() {
        loadFbInterstitial();
        loadAdMobInterstitial(context);
        // The app-open manager is created once and then kept across calls.
        if (AdConfig.openAd == null) {
            AdConfig.openAd = new SplashAppOpenManager(AppController.getInstance());
        }
    }

    private void loadAdMobInterstitial(Context loadContext) {
        // A failed load is ignored and leaves the previous AdConfig.adMobInterstitial in place.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(loadContext, id(AdConfig.adMobInterstitialId, "ca-app-pub-3940256099942544/1033173712"),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        AdConfig.adMobInterstitial = ad;
                    }
                });
    }

    /** Nothing to load: no screen shows a rewarded ad, and the config names no rewarded unit. */
    public void loadRewardedAds() {
    }

    public void loadGreedyGameAds() {
        // Each call makes a new instance that replaces the old one in AdConfig.
        AdConfig.greedyInterstitial = new GGInterstitialAd(context, id(AdConfig.ggInterstitial, "float-7983"));
        AdConfig.greedyInterstitial.loadAd();
    }

    /**
     * Nothing to load: the MoPub interstitial is InterstitialManager's (loadPrimaryAd), and the
     * MoPub natives start the SDK themselves in NativeAdManager.
     */
    public void loadMopubAds() {
    }

    /** The shown AdMob interstitial is replaced by a new one. */
    public void onAdDismissed(Activity activity) {
        // Loads with the dismissing activity as context rather than the controller's.
        loadAdMobInterstitial(activity);
    }

    /** The shown Facebook interstitial is replaced by a new one. */
    public void onFbInterstitialDismissed() {
        loadFbInterstitial();
    }

    private void loadFbInterstitial() {
        AdConfig.sharedFbInterstitial = new InterstitialAd(context, id(AdConfig.fbInterstitialId, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID"));
        // No listener is attached, so load failures are not reported here.
        AdConfig.sharedFbInterstitial.loadAd();
    }

    public void showFacebookNative(NativeAdLayout nativeAdLayout, ViewGroup container) {
        // A Facebook native ad that is still loading counts as not ready, and the on-demand loader
        // is used instead.
        if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
            FbNativeAdListener.render(fbNativeAd, nativeAdLayout);
            // Refilled after rendering, which replaces the field, so each preloaded ad is rendered
            // at most once.
            loadFacebookNative();
        } else {
            loader(container).loadFacebookNative(nativeAdLayout, container);
        }
    }

    public void showGoogleNative(ViewGroup container, NativeAdLayout nativeAdLayout) {
        // Non-null means loaded, because the field is set only in the load callback.
        if (googleNativeAd != null) {
            AdMobNativeAdLoadedListener.render(googleNativeAd, container);
            loadGoogleNative();
        } else {
            loader(container).loadGoogleNative(container, nativeAdLayout);
        }
    }

    public void showFacebookBanner(ViewGroup container) {
        // The same view is moved into this container, and loadBannerAds then clears adView so it
        // is not reused.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
            loadBannerAds();
        } else {
            loader(container).loadFacebookBanner(container, container);
        }
    }

    /** No Google banner is preloaded, so NativeAdManager loads one. */
    public void showGoogleBanner(ViewGroup container) {
        loader(container).loadGoogleBanner(container, container);
    }

    /** NativeAdManager for the screen that holds container. */
    private NativeAdManager loader(View container) {
        // A container whose context is not an Activity, e.g. a wrapped context, uses the stored
        // activity, which is null before initAdNetworks.
        Context screen = container.getContext();
        return new NativeAdManager(screen instanceof Activity ? (Activity) screen : activity);
    }

    /** The configured id, or the fixed one when it is null or empty. */
    private static String id(String configured, String fixed) {
        // For example, null or "" gives the fixed id, and any other value, even spaces, is used as
        // it is.
        return configured == null || configured.equals("") ? fixed : configured;
    }
}
