/*
 * Decides which ad to show when the activity starts, then finishes with a result once the ad is
 * done, fails or is skipped. onCreate reads the intent and takes one of three paths: a splash
 * native ad, an exit native ad, or a general slot chosen by an order code in AdConfig. The exit
 * and general paths first check the network, and the general path also requires a minimum gap
 * since the last ad. The chosen path calls one of the load or show methods. These stamp the time
 * in AdPrefs, then load or reuse an ad from the Google Mobile Ads or Facebook ads SDK and show it
 * full-screen or inside adContainer. Shared state lives in static AdConfig fields, such as the
 * cached ads and the provider rotation strings, which this class reads and overwrites; finishing
 * goes through onBackPressed, which returns the where value to the caller.
 */
package com.welvovel.newghds1_app.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.splash.AdMobNativeAdListener;
import app.splash.AdMobNativeAdLoadedListener;
import app.splash.FbNativeAdListener;
import app.splash.GreedyInterstitialListener;
import app.splash.LocalInterstitialCallback;
import app.splash.ServiceInterstitialCallback;
import app.config.AdConfig;
import app.ads.AdPrefs;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.welvovel.newghds1_app.R;

import java.util.concurrent.TimeUnit;

/**
 * Started with the extras "where", "issplash" and "isexit"; the two booleans default to false and
 * choose the path. It returns RESULT_OK with the where field in a "where" extra.
 */
public class TestAdActivity extends AppCompatActivity {

    /**
     * Starting value of the slot index on the exit path; each branch of the first switch there
     * replaces it.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Last interstitial delivered by loadAdMobInterstitial; AdConfig.adMobInterstitial is a
     * separate shared slot used by the show methods.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;
    /**
     * Native ad created by loadFbNativeAd; each call replaces it with a new request.
     */
    public NativeAd nativeFbAd;
    /**
     * Interstitial created by loadFbInterstitial, kept apart from AdConfig.sharedFbInterstitial.
     */
    public InterstitialAd fbInterstitialAd;

    /**
     * Holder for the Facebook native ad inside the inflated ad_container layout, set by both
     * native load methods. Like the other fields it is public, and the listener classes are handed
     * this activity.
     */
    public NativeAdLayout nativeFbContainer;
    public RelativeLayout adLayout;

    /**
     * Holder for the Google native ad, set only by loadAdMobNativeAd.
     */
    public LinearLayout nativeGoogleContainer;
    /**
     * Host view from activity_test_ad. Each native load clears it and inflates a fresh
     * ad_container into it, so only one native layout is present at a time.
     */
    public FrameLayout adContainer;
    /**
     * Splash banner card, made visible only by order code "9" on the general path.
     */
    public CardView splashBannerCard;
    /**
     * Splash picture and its close button: tapping the picture calls AdConfig.onSplashClicked, and
     * tapping close finishes the activity.
     */
    public ImageView splashImage, splashCloseImage;

    /**
     * Tag returned by onBackPressed. It stays " " on the splash path, because onCreate copies the
     * extra into the field only on the exit and general paths; order code "9" replaces it with
     * "start".
     */
    public String where = " ";
    /**
     * Created in onCreate. Every load and show method writes through it, so none of them may run
     * before onCreate.
     */
    public AdPrefs prefs;

    /**
     * Non-cancelable progress dialog shown while an ad is fetched. It is null after onDestroy, and
     * each use checks for null, so late ad callbacks skip it.
     */
    public Dialog loadingDialog;


    /**
     * Shows the shared AdMob interstitial held in AdConfig, or loads a new one through
     * loadAdMobInterstitial when none is cached. Unlike showCachedAdMobInterstitial, a failure to
     * show here hands over to AdConfig.openAd instead of finishing.
     */
    public void showAdMobInterstitial(String where) {

        long currentTime = System.currentTimeMillis();
        Log.d("FUnctionAdLoad Google: ", "" + AdConfig.adMobInterstitial);
        // The time is stamped before anything is shown, so the gap check in onCreate counts from
        // this attempt even when no ad reaches the screen.
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        // A null slot means no cached AdMob ad is ready.
        if (AdConfig.adMobInterstitial != null) {
            AdConfig.adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The shared ad is cleared on dismiss and on failure, so a shown ad is never
                    // shown a second time. AdConfig.adController is told about it through
                    // onAdDismissed.
                    AdConfig.adMobInterstitial = null;
                    // adController is told after the slot is cleared, so it sees the slot already
                    // empty.
                    AdConfig.adController.onAdDismissed(TestAdActivity.this);
                    onBackPressed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AdConfig.adMobInterstitial = null;
                    AdConfig.adController.onAdDismissed(TestAdActivity.this);
                    // A failed show passes this activity to the open ad stored in AdConfig rather
                    // than finishing here.
                    AdConfig.openAd.show(TestAdActivity.this);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            // The callback is set before show() so no event from this show is missed.
            AdConfig.adMobInterstitial.show(TestAdActivity.this);

        } else {
            Log.d("FUnctionAdLoad g else: "
                    , "FbInterstitialShow");
            AdConfig.adMobInterstitial = null;
            // No cached ad: a fresh one is requested, and it is shown from its load callback as
            // soon as it arrives.
            loadAdMobInterstitial();
        }
    }

    /**
     * Same as showAdMobInterstitial, except that a failure to show finishes the activity instead
     * of switching to the open ad.
     */
    public void showCachedAdMobInterstitial(String where) {

        long currentTime = System.currentTimeMillis();
        Log.d("FUnctionAdLoad Google: ", "" + AdConfig.adMobInterstitial);
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        if (AdConfig.adMobInterstitial != null) {
            AdConfig.adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AdConfig.adMobInterstitial = null;
                    AdConfig.adController.onAdDismissed(TestAdActivity.this);
                    onBackPressed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AdConfig.adMobInterstitial = null;
                    AdConfig.adController.onAdDismissed(TestAdActivity.this);
                    // Ending here on failure returns control to the caller without trying another
                    // provider.
                    onBackPressed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            AdConfig.adMobInterstitial.show(TestAdActivity.this);

        } else {
            Log.d("FUnctionAdLoad g else: "
                    , "FbInterstitialShow");
            AdConfig.adMobInterstitial = null;
            loadAdMobInterstitial();
        }
    }

    /**
     * Requests a fresh AdMob interstitial and shows it from onAdLoaded, and finishes on a load
     * failure. A configured id gets a ServiceInterstitialCallback; otherwise a fixed fallback unit
     * id gets a LocalInterstitialCallback, and both callbacks are given this activity.
     */
    @SuppressLint("MissingPermission")
    public void loadAdMobInterstitial() {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        AdRequest adRequest = new AdRequest.Builder().build();
        // A null or empty id picks the fallback branch below.
        if (AdConfig.adMobInterstitialId != null && !AdConfig.adMobInterstitialId.equals("")) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AdConfig.adMobInterstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // Kept in the field and shown at once, with the callback attached before
                    // show().
                    adMobInterstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new ServiceInterstitialCallback(TestAdActivity.this));
                    // Show the ad
                    adMobInterstitialAd.show(TestAdActivity.this);

                    Log.i("TESTADACTIVITY_CONSOLE", "onAdLoaded Service");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("TESTADACTIVITY_CONSOLE", adError.getMessage());
                    // The failure path for the configured id dismisses the dialog before
                    // finishing.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    onBackPressed();


                }
            });
        } else {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    adMobInterstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new LocalInterstitialCallback(TestAdActivity.this));
                    // Show the ad
                    adMobInterstitialAd.show(TestAdActivity.this);

                    Log.i("TESTADACTIVITY_CONSOLE", "onAdLoaded Local");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.i("TESTADACTIVITY_CONSOLE", adError.getMessage());
                    // The fallback failure path finishes without dismissing the dialog here;
                    // onDestroy dismisses it if it is still showing when the activity is torn
                    // down.
                    onBackPressed();


                }
            });

        }

        if (adMobInterstitialAd != null) {
            adMobInterstitialAd.show(TestAdActivity.this);
        }

    }

    /**
     * Creates a new Facebook interstitial from AdConfig.fbInterstitialId, or from a fixed
     * placement string when that is null or empty, and shows it as soon as it loads. Dismissal and
     * errors both dismiss the dialog and finish; the shared AdConfig.sharedFbInterstitial is left
     * alone.
     */
    public void loadFbInterstitial() {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        if (AdConfig.fbInterstitialId != null && !AdConfig.fbInterstitialId.equals("")) {
            fbInterstitialAd = new InterstitialAd(this, AdConfig.fbInterstitialId);
        } else {
            fbInterstitialAd = new InterstitialAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        // The listener is attached through the load config that is built and passed to loadAd, so
        // the events of this request reach it.
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        Log.d("TESTADACTIVITY_CONSOLE", "onInterstitialDisplayed: " + ad);

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Log.d("TESTADACTIVITY_CONSOLE", "onInterstitialDismissed: " + ad);
                        onBackPressed();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.d("TESTADACTIVITY_CONSOLE", "onError: " + adError);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Any load or show error ends the activity, so the caller gets its result
                        // without an ad.
                        onBackPressed();
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        Log.d("TESTADACTIVITY_CONSOLE", "onAdLoaded: " + ad);
                        // Show the ad as soon as it is loaded
                        fbInterstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                }).build());
    }

    /**
     * Puts a Facebook native ad inside adContainer. The dialog is dismissed before the request
     * because the ad is laid out within this screen rather than over it. FbNativeAdListener
     * receives this activity along with the events of the request.
     */
    public final void loadFbNativeAd() {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        adContainer.setVisibility(View.VISIBLE);
        // Clears any earlier ad layout, so repeated calls do not stack layouts.
        adContainer.removeAllViews();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // With attachToRoot false the inflater returns the layout root, which must be a
        // RelativeLayout for this cast, and the root is then added explicitly.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.ad_container, adContainer, false);
        adContainer.addView(view);
        // The lookup searches the inflated tree, so it works whether it runs before or after the
        // view is added.
        nativeFbContainer = view.findViewById(R.id.native_fad_container);

        // A null or empty configured id falls back to the fixed placement string.
        if (AdConfig.fbNativeId != null && !AdConfig.fbNativeId.equals("")) {
            nativeFbAd = new NativeAd(this, AdConfig.fbNativeId);
        } else {
            nativeFbAd = new NativeAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        // Request an ad
        nativeFbAd.loadAd(nativeFbAd.buildLoadAdConfig().withAdListener(new FbNativeAdListener(this)).build());
    }

    /**
     * Puts a Google native ad inside adContainer through an AdLoader. AdMobNativeAdLoadedListener
     * gets the loaded ad and AdMobNativeAdListener the load events, and both are given this
     * activity. Both holders are looked up so either can be filled later.
     */
    public final void loadAdMobNativeAd() {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // Dismissed before the request, as in loadFbNativeAd, since the ad appears inside this
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.ad_container, adContainer, false);

        nativeGoogleContainer = view.findViewById(R.id.native_gad_container);

        nativeFbContainer = view.findViewById(R.id.native_fad_container);

        adContainer.addView(view);

        AdLoader.Builder builder;
        // The configured id is used when it is non-null and non-empty, otherwise a fixed fallback
        // unit id.
        if (AdConfig.adMobNativeId != null && !AdConfig.adMobNativeId.equals("")) {
            builder = new AdLoader.Builder(this,
                    AdConfig.adMobNativeId);
        } else {
            builder = new AdLoader.Builder(this,
                    "ca-app-pub-3940256099942544/2247696110");
        }

        builder.forNativeAd(new AdMobNativeAdLoadedListener(this));
        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        // Set the options
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // Apply the options
        builder.withNativeAdOptions(adOptions);

        // Add a listener
        builder.withAdListener(new AdMobNativeAdListener(this));

        AdLoader adLoader = builder.build();
        // The request registers one fixed test device id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // loadAd returns at once, and results arrive only through the listeners set above.
        adLoader.loadAd(adRequest);
    }

    /**
     * Reads the intent, builds the loading dialog and the splash views, then takes the splash,
     * exit or general path below. Each branch either starts an ad action or finishes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AdConfig.initAds runs first, before any AdConfig field below is read.
        AdConfig.initAds(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ad);


        prefs = new AdPrefs(this);
        Intent intent = getIntent();
        // This local shadows the field, which changes only where this.where is assigned below.
        String where = intent.getStringExtra("where");
        boolean isSplash = intent.getBooleanExtra("issplash", false);
        boolean isExit = intent.getBooleanExtra("isexit", false);
        // Not cancelable, so the back key cannot close it while an ad loads.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);
        // A missing order code defaults to "1", the first slot.
        if (AdConfig.interstitialOrder == null || AdConfig.interstitialOrder.equals("")) {
            AdConfig.interstitialOrder = "1";
        }

        adContainer = findViewById(R.id.ad_container);
        splashBannerCard = findViewById(R.id.card_splash_banner);
        splashImage = findViewById(R.id.img_splash);
        splashCloseImage = findViewById(R.id.img_splash_close);
        // Uses AdConfig.splashImageUrl when it is non-null and non-empty (matches("") is true only
        // for the empty string), otherwise a fixed image address.
        DrawableTypeRequest<String> request = AdConfig.splashImageUrl != null && !AdConfig.splashImageUrl.matches("") ? Glide.with(this).load(AdConfig.splashImageUrl) : Glide.with(this).load("https://images.example/splash/360_640_extra.jpg");
        request.placeholder(Drawable.createFromPath("https://images.example/splash/360_640_extra.jpg")).centerCrop().into(splashImage);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfig.onSplashClicked(TestAdActivity.this);
            }
        });
        splashCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog and then finishes; onDestroy dismisses the dialog if it is
                // still showing.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                onBackPressed();
            }
        });

        // Splash path, with no network check, no time gap and no loading dialog. splashAdType "1"
        // loads a Facebook native ad when splashFbEnabled is "1", and "2" loads a Google native ad
        // when splashGoogleEnabled is "1"; any other combination finishes at once.
        if (isSplash) {
            try {
                if (AdConfig.splashAdType != null && AdConfig.splashAdType.equals("1")) {
                    if (AdConfig.splashFbEnabled != null && AdConfig.splashFbEnabled.equals("1")) {
                        loadFbNativeAd();
                    } else {
                        onBackPressed();
                    }
                } else if (AdConfig.splashAdType != null && AdConfig.splashAdType.equals("2")) {
                    if (AdConfig.splashGoogleEnabled != null && AdConfig.splashGoogleEnabled.equals("1")) {
                        loadAdMobNativeAd();
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            } catch (Exception e) {
                // The exception is printed and not rethrown, so onCreate still returns normally.
                e.printStackTrace();
            }
        } else {
            // Exit path: adIndex picks the slot, exitAdEnabled gates the Facebook native ad and
            // fallbackEnabled gates the Google one. Empty settings default to "1", "0" and "0".
            if (isExit) {
                int index = DEFAULT_INDEX;
                if (AdConfig.adIndex == null || AdConfig.adIndex.equals("")) {
                    AdConfig.adIndex = "1";
                }
                if (AdConfig.exitAdEnabled == null || AdConfig.exitAdEnabled.equals("")) {
                    AdConfig.exitAdEnabled = "0";

                }
                if (AdConfig.fallbackEnabled == null || AdConfig.fallbackEnabled.equals("")) {
                    AdConfig.fallbackEnabled = "0";

                }
                // Copied into the field so that onBackPressed returns it.
                this.where = where;
                try {
                    // Offline, the activity finishes without trying any ad.
                    if (!AdConfig.isNetworkAvailable(this)) {
                        this.onBackPressed();
                    } else {
                        // Maps "1" to "4" onto 0 to 3 and anything else onto -1.
                        switch (AdConfig.adIndex) {
                            case "1":
                                index = 0;
                                break;
                            case "2":
                                index = 1;
                                break;
                            case "3":
                                index = 2;
                                break;
                            case "4":
                                index = 3;
                                break;

                            default:
                                index = -1;
                        }
                        // An unknown exit order shows nothing
                        switch (index) {


                            // Slot 0 shows only the Facebook native ad.
                            case 0:
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                                if (AdConfig.exitAdEnabled.equals("1")) {
                                    loadFbNativeAd();
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 1 shows only the Google native ad.
                            case 1:
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                                if (AdConfig.fallbackEnabled.equals("1")) {
                                    loadAdMobNativeAd();
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 2 alternates through currentProvider. When it is "fb", it
                            // switches to "google" and shows Facebook now; otherwise it switches
                            // to "fb" and shows Google. Example: starting at "fb", one exit shows
                            // Facebook and the next shows Google.
                            case 2:
                                if (AdConfig.currentProvider.equals("fb")) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    AdConfig.currentProvider = "google";
                                    if (AdConfig.exitAdEnabled.equals("1")) {
                                        loadFbNativeAd();
                                    } else {
                                        onBackPressed();
                                    }
                                } else {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    AdConfig.currentProvider = "fb";
                                    if (AdConfig.fallbackEnabled.equals("1")) {
                                        loadAdMobNativeAd();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                                break;
                            // Slot 3 works like slot 2 but checks both values exactly; a
                            // currentProvider other than "fb" or "google" starts nothing.
                            case 3:
                                if (AdConfig.currentProvider.equals("fb")) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    AdConfig.currentProvider = "google";
                                    if (AdConfig.exitAdEnabled.equals("1")) {
                                        loadFbNativeAd();
                                    } else {
                                        onBackPressed();
                                    }
                                } else {
                                    if (AdConfig.currentProvider.equals("google")) {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.currentProvider = "fb";
                                        if (AdConfig.fallbackEnabled.equals("1")) {
                                            loadAdMobNativeAd();
                                        } else {
                                            onBackPressed();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // General path: interstitialOrder "1" to "9" picks one of nine ad actions. Missing
                // settings default to "1", "0" and "0".
                int index = -1;
                if (AdConfig.interstitialOrder == null || AdConfig.interstitialOrder.equals("")) {
                    AdConfig.interstitialOrder = "1";
                }
                if (AdConfig.fbNativeEnabled == null || AdConfig.fbNativeEnabled.equals("")) {
                    AdConfig.fbNativeEnabled = "0";
                }
                if (AdConfig.googleNativeEnabled == null || AdConfig.googleNativeEnabled.equals("")) {
                    AdConfig.googleNativeEnabled = "0";
                }
                this.where = where;

                // Ads are only shown once the configured gap since the last ad has passed
                long diff = System.currentTimeMillis() - prefs.preferences.getLong("INTERSTITIAL_LOAD_TIME", 0);
                // Whole seconds since the stamp, truncated, so 29900 ms gives 29. With no stamp
                // saved, the default of 0 makes the difference the full epoch time, so the first
                // ad passes the gap check.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                System.out.println("TIME DIFF :: " + seconds);
                // The gap defaults to 30 seconds. Example: a stamp 20 s old gives 20 < 30, so the
                // slot finishes without an ad, while with adIntervalSeconds "15" the same call
                // goes on to the ad.
                int timegap = 30;
                if (AdConfig.adIntervalSeconds != null && !AdConfig.adIntervalSeconds.equals("")) {
                    // The setting must be a plain integer string, because this parse runs before
                    // the try block.
                    timegap = Integer.parseInt(AdConfig.adIntervalSeconds);
                }
                try {
                    if (!AdConfig.isNetworkAvailable(this)) {
                        this.onBackPressed();
                    } else {
                        // Maps "1" to "9" onto 0 to 8; anything else gives -1, which the default
                        // branch treats like slot 0.
                        switch (AdConfig.interstitialOrder) {
                            case "1":
                                index = 0;
                                break;
                            case "2":
                                index = 1;
                                break;
                            case "3":
                                index = 2;
                                break;
                            case "4":
                                index = 3;
                                break;
                            case "5":
                                index = 4;
                                break;
                            case "6":
                                index = 5;
                                break;
                            case "7":
                                index = 6;
                                break;
                            case "8":
                                index = 7;
                                break;
                            case "9":
                                index = 8;
                                break;
                            default:
                                index = -1;
                        }
                        switch (index) {


                            // Slot 0 uses the Facebook native ad, or else the shared Facebook
                            // interstitial with AdMob as the backup.
                            case 0:
                                if (seconds >= timegap) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    if (AdConfig.fbNativeEnabled.equals("1")) {
                                        loadFbNativeAd();

                                    } else {
                                        Log.e(":onError else::  ", "fb_interstitialAd");
                                        showFbInterstitialWithFallback(where);
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 1 uses the Google native ad, or else the shared AdMob
                            // interstitial without the open-ad fallback.
                            case 1:
                                if (seconds >= timegap) {

                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    if (AdConfig.googleNativeEnabled.equals("1")) {
                                        loadAdMobNativeAd();
                                    } else {
                                        showCachedAdMobInterstitial(where);
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 2 alternates providers like the exit path. When native ads are
                            // off, it requests fresh interstitials rather than the shared ones.
                            case 2:
                                if (seconds >= timegap) {
                                    if (AdConfig.currentProvider.equals("fb")) {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.currentProvider = "google";
                                        if (AdConfig.fbNativeEnabled.equals("1")) {
                                            loadFbNativeAd();

                                        } else {
                                            loadFbInterstitial();
                                        }
                                    } else {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.currentProvider = "fb";
                                        if (AdConfig.googleNativeEnabled.equals("1")) {
                                            loadAdMobNativeAd();
                                        } else {
                                            loadAdMobInterstitial();

                                        }
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 3 alternates like slot 2 but uses the shared cached
                            // interstitials; a currentProvider other than "fb" or "google" starts
                            // nothing.
                            case 3:
                                if (seconds >= timegap) {
                                    if (AdConfig.currentProvider.equals("fb")) {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.currentProvider = "google";
                                        if (AdConfig.fbNativeEnabled.equals("1")) {
                                            loadFbNativeAd();

                                        } else {
                                            showFbInterstitial(where);
                                        }
                                    } else {
                                        if (AdConfig.currentProvider.equals("google")) {
                                            if (loadingDialog != null) {
                                                loadingDialog.show();
                                            }
                                            AdConfig.currentProvider = "fb";
                                            if (AdConfig.googleNativeEnabled.equals("1")) {
                                                loadAdMobNativeAd();
                                            } else {
                                                showCachedAdMobInterstitial(where);
                                            }
                                        }
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 4 hands this activity to the open ad, with no loading dialog.
                            case 4:
                                if (seconds >= timegap) {
                                    AdConfig.openAd.show(this);
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 5 shows the greedy interstitial from AdConfig, with a
                            // GreedyInterstitialListener that is given this activity.
                            case 5:
                                if (seconds >= timegap) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    if (AdConfig.greedyInterstitial != null) {
                                        // The listener is attached before show() is called, so the
                                        // listener is in place before the ad is started.
                                        AdConfig.greedyInterstitial.setListener(new GreedyInterstitialListener(this));
                                        AdConfig.greedyInterstitial.show();
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 6 shows the shared AdMob interstitial, which falls back to the
                            // open ad if it fails to show.
                            case 6:
                                if (seconds >= timegap) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    showAdMobInterstitial(where);
                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Slot 7 alternates through secondaryProvider. "google" shows the
                            // AdMob interstitial and flips the value to "mopub"; any other value
                            // flips it to "google" and shows the open ad.
                            case 7:
                                if (seconds >= timegap) {
                                    if (AdConfig.secondaryProvider.equals("google")) {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.secondaryProvider = "mopub";
                                        showAdMobInterstitial(where);
                                    } else {
                                        if (loadingDialog != null) {
                                            loadingDialog.show();
                                        }
                                        AdConfig.secondaryProvider = "google";
                                        AdConfig.openAd.show(this);
                                    }

                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Order code "9" makes no ad request: the splash card replaces the ad
                            // container, and a tap on its picture or close button decides what
                            // comes next. The result tag becomes "start".
                            case 8:
                                if (seconds >= timegap) {
                                    adContainer.setVisibility(View.GONE);
                                    splashBannerCard.setVisibility(View.VISIBLE);
                                    this.where = "start";

                                } else {
                                    onBackPressed();
                                }
                                break;
                            // Unknown order codes behave like slot 0.
                            default:
                                if (seconds >= timegap) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                    if (AdConfig.fbNativeEnabled.equals("1")) {
                                        loadFbNativeAd();
                                    } else {

                                        showFbInterstitialWithFallback(where);
                                    }
                                } else {
                                    onBackPressed();
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // The exception is printed and not rethrown, so onCreate still returns
                    // normally.
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Shows AdConfig.sharedFbInterstitial when it is loaded. Otherwise it clears the slot, goes to
     * showCachedAdMobInterstitial, and also starts loadFbInterstitial, whose ad is shown as soon
     * as it loads.
     */
    public void showFbInterstitial(String where) {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        // isAdLoaded must be true before the shared ad is shown.
        if (AdConfig.sharedFbInterstitial != null && AdConfig.sharedFbInterstitial.isAdLoaded()) {
            AdConfig.sharedFbInterstitial.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AdConfig.sharedFbInterstitial = null;
                            AdConfig.adController.onFbInterstitialDismissed();
                            onBackPressed();
                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AdConfig.sharedFbInterstitial = null;
                            onBackPressed();
                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                        }

                    });
            // show() displays the ad that was loaded earlier; no new request is made here.
            AdConfig.sharedFbInterstitial.show();
        } else {
            AdConfig.sharedFbInterstitial = null;
            showCachedAdMobInterstitial(where);
            loadFbInterstitial();
        }
    }


    /**
     * Like showFbInterstitial but without a fresh Facebook load. With no loaded shared ad, it goes
     * straight to showCachedAdMobInterstitial, which loads an AdMob ad itself if none is cached.
     */
    public void showFbInterstitialWithFallback(String where) {
        long currentTime = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTime);
        prefs.editor.commit();
        if (AdConfig.sharedFbInterstitial != null && AdConfig.sharedFbInterstitial.isAdLoaded()) {
            AdConfig.sharedFbInterstitial.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                            Log.e("onError: ", "ooo");
                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AdConfig.sharedFbInterstitial = null;
                            AdConfig.adController.onFbInterstitialDismissed();
                            onBackPressed();
                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            Log.e(":onError ", "fffff");
                            AdConfig.sharedFbInterstitial = null;
                            showCachedAdMobInterstitial(where);
                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                            Log.e("onError: ", "hhh");
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            Log.e(":onAdLoaded FB I ", "onAdLoaded");
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                            Log.e("onError: ", "ggg");
                        }

                    });
            AdConfig.sharedFbInterstitial.show();
        } else {
            // A present but unloaded ad is cleared as well, so the slot is left empty before the
            // AdMob path runs.
            AdConfig.sharedFbInterstitial = null;
            showCachedAdMobInterstitial(where);
        }
    }

    /**
     * Sets RESULT_OK with an intent whose "where" extra is the field, then finishes. The back key,
     * the ad callbacks above, the close button and onRestart all end here.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent();
        in.putExtra("where", where);
        setResult(Activity.RESULT_OK, in);
        finish();
    }

    @Override
    public void onDestroy() {
        // Dismisses a showing dialog so its window does not outlive the activity, then nulls it so
        // later callbacks skip it through their null checks.
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onRestart() {
        // Coming back from the stopped state, for example after another activity covered this one,
        // shows the dialog and finishes at once with the result.
        super.onRestart();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        onBackPressed();
    }

    @Override
    public void onStop() {
        // No extra work on stop; coming back from it is handled in onRestart.
        super.onStop();
    }
}
