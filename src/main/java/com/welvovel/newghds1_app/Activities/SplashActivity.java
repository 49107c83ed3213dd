/*
 * Runs the launch screen and decides how the app moves past it to Mainpage or PermissionActivity.
 * onCreate replaces the shared AdConfig ad objects and loads the typefaces. When online, it
 * requests remote config through Volley, whose listeners receive this activity; when offline, it
 * shows a toast and calls initAdsAndNavigate directly. initAdsAndNavigate writes ad ids and flags
 * into AdConfig, starts the ad controllers and picks a splash ad by AdConfig.splashAdType. If an
 * app-open ad fails, loadAdMobInterstitial starts both a Greedy and an AdMob interstitial, and a
 * failed AdMob load falls back to the Greedy ad if it is ready or goes straight to openNextScreen.
 */
package com.welvovel.newghds1_app.Activities;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.splash.SplashAdController;
import app.splash.SplashConfigListener;
import app.splash.SplashErrorListener;
import app.splash.SplashInterstitialCallback;
import app.splash.SplashInterstitialListener;
import app.config.AdConfig;
import app.ads.AdController;
import app.ads.InterstitialManager;

import com.facebook.ads.InterstitialAd;
import com.greedygame.core.app_open_ads.general.AdOrientation;
import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;
import com.welvovel.newghds1_app.R;
import com.welvovel.newghds1_app.Utilities.AppController;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static and reassigned on every onCreate, so other classes can read them only after a
     * SplashActivity has been created.
     */
    public static Typeface regularTypeface, boldTypeface;

    /**
     * Facebook interstitial, created only for splash type "1" when the Facebook test flag is not
     * "1".
     */
    public InterstitialAd interstitialAd;

    /**
     * Replaced on every loadGreedyInterstitial call; showInterstitialThenNext reads it, so
     * loadGreedyInterstitial must have run first.
     */
    public GGInterstitialAd greedyInterstitialAd;
    /**
     * Set only when GoogleInterstitialLoadCallback.onAdLoaded receives an AdMob ad.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;

    /**
     * Splash type "4" sets this manager's listener, and AppOpenCallback reaches its lifecycle and
     * observer through the activity.
     */
    public SplashAppOpenManager appOpenManager;

    /**
     * If the Greedy ad is loaded, the activity moves on later, from that ad's onAdClosed or
     * onAdShowFailed listener; otherwise it moves on at once.
     */
    public static void showInterstitialThenNext(SplashActivity splashActivity){
        if (splashActivity.greedyInterstitialAd.isAdLoaded()) {
            splashActivity.greedyInterstitialAd.show(splashActivity);
        } else {
            goToNextScreen(splashActivity);
        }
    }

    /**
     * Static wrapper so that listeners holding only the activity reference can reach the private
     * openNextScreen.
     */
    public static void goToNextScreen(SplashActivity actSplash) {
        actSplash.openNextScreen();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup App
        AdConfig.setupApp(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both AdConfig fields are static and are replaced on every onCreate, so activity always
        // holds the newest SplashActivity.
        AdConfig.interstitialManager = new InterstitialManager();
        AdConfig.interstitialManager.activity = SplashActivity.this;
        AdConfig.adController = new AdController(getApplicationContext());


        appOpenManager = new SplashAppOpenManager(AppController.getInstance());
        regularTypeface = Typeface.createFromAsset(getAssets(), "ralewayfont.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "ralewaybold.ttf");

        // Online, SplashConfigListener handles the config response and SplashErrorListener handles
        // failures, and both receive this activity. Offline, initAdsAndNavigate runs now and,
        // because its own network check fails again, it ends in the delayed navigation.
        if (AdConfig.isNetworkAvailable(this)) {
            String url = "https://appconfig.example/api/main/642.json";
            StringRequest request = new StringRequest(Request.Method.GET, url, new SplashConfigListener(SplashActivity.this), new SplashErrorListener(SplashActivity.this));
            // Each onCreate builds a new Volley request queue for this single request.
            Volley.newRequestQueue(this).add(request);

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();

            initAdsAndNavigate();
        }

    }

    @SuppressLint("MissingPermission")
    public final void initAdsAndNavigate() {
        // These values are written into AdConfig on every call, before loadConfig runs, so later
        // readers see them unless other code replaces them.
        AdConfig.fbPlacementId1 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId2 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId3 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId4 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbInterstitialId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId5 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId6 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

        // Flags are strings: only "1" selects the test-ad branches below, and any other value,
        // such as "0", leads to a real load.
        AdConfig.fbTestAdFlag = "0";
        AdConfig.fbFlag2 = "0";
        AdConfig.fbFlag3 = "0";

        AdConfig.adMobUnitId1 = "ca-app-pub-3940256099942544/2247696110";
        AdConfig.adMobUnitId2 = "ca-app-pub-3940256099942544/2247696110";
        AdConfig.adMobUnitId3 = "ca-app-pub-3940256099942544/2247696110";
        AdConfig.adMobUnitId4 = "ca-app-pub-3940256099942544/2247696110";
        AdConfig.adMobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
        AdConfig.adMobInterstitialId2 = "ca-app-pub-3940256099942544/1033173712";
        AdConfig.adMobInterstitialId3 = "ca-app-pub-3940256099942544/1033173712";
        AdConfig.adMobUnitId7 = "ca-app-pub-3940256099942544/3419835294";

        AdConfig.adMobTestAdFlag = "0";
        AdConfig.adMobFlag2 = "0";
        AdConfig.adMobFlag3 = "0";

        AdConfig.adMobUnitId5 = "ca-app-pub-3940256099942544/2247696110";
        AdConfig.adMobUnitId6 = "ca-app-pub-3940256099942544/2247696110";

        AdConfig.fbPlacementId7 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.fbPlacementId8 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
        AdConfig.adSetting1="1";
        AdConfig.adSetting2="1";
        AdConfig.adSetting3="1";
        AdConfig.adSetting4="1";

        // The branch below compares splashAdType with "1" to "5"; any other value starts no splash
        // ad and no navigation.
        AdConfig.splashAdType="1";
        AdConfig.adSetting5="30";

        AdConfig.adNetwork1="fb";
        AdConfig.adNetwork2="fb";


        // Checks the network again; offline, the method skips every ad load and schedules
        // navigation instead.
        if (AdConfig.isNetworkAvailable(this)) {
            // loadConfig runs before the networks are initialised and before any ad type is
            // loaded.
            AdConfig.adController.loadConfig();

            AdConfig.adController.initAdNetworks(SplashActivity.this);
            AdConfig.adController.loadBannerAds();
            AdConfig.adController.loadNativeAds();
            AdConfig.adController.loadInterstitialAds();
            AdConfig.adController.loadRewardedAds();

            AdConfig.interstitialManager.loadPrimaryAd();

            new SplashAppOpenManager(AppController.getInstance());

            // Pick the splash ad by the configured ad type
            if (AdConfig.splashAdType.equals("1")) {
                // TestAdActivity is started for result with request code 1000, and
                // onActivityResult turns that result into openNextScreen.
                if (AdConfig.fbTestAdFlag.equals("1")) {
                    openTestAd("");
                } else {
                    interstitialAd = new InterstitialAd(this,AdConfig.fbInterstitialId);
                    // SplashInterstitialListener receives this activity, and the ad loads with
                    // that listener attached.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new SplashInterstitialListener(this)).build());
                }
            } else if (AdConfig.splashAdType.equals("2")) {
                if (AdConfig.adMobTestAdFlag.equals("1")) {
                    openTestAd("");
                } else {
                    Log.d("INTERSRIAL Splas 1: ","INTERSRIAL");
                    // SplashAdController receives this activity and handles the result of the
                    // AdMob load.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                            AdConfig.adMobInterstitialId,
                            new AdRequest.Builder().build(),
                            new SplashAdController(this));



                }
            } else if (AdConfig.splashAdType.equals("3")) {
                // No "where" extra is put, so SplashImageActivity reads a null "where" value.
                startActivity(new Intent(SplashActivity.this, SplashImageActivity.class));

            }else if (AdConfig.splashAdType.equals("4")) {
                // App open ad
                appOpenManager.listener =new AppOpenCallback(this, AppController.getInstance());

            }else if (AdConfig.splashAdType.equals("5")) {
                    // Type "5" hands the splash ad to the shared InterstitialManager, giving it
                    // this activity.
                    AdConfig.interstitialManager.showAd(SplashActivity.this);
            }
        } else {
            // Offline path: goToNextScreen runs after 5000 ms on the thread that created the
            // Handler, here the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SplashActivity.goToNextScreen(SplashActivity.this);
                }
            }, 5000);
        }
    }

    /**
     * Sets PORTRAIT on GGAppOpenAds and registers callbacks before requesting with the configured
     * or fallback unit id. onAdClosed starts Mainpage and then clears the callback by passing null
     * to setListener. onAdLoadFailed and onAdShowFailed fall back to loadAdMobInterstitial.
     */
    public void loadAppOpenAd() {

        GGAppOpenAds.setOrientation(AdOrientation.PORTRAIT);
        GGAppOpenAds.setListener(new AppOpenAdsEventsListener() {
            @Override
            public void onAdLoaded() {
                Log.d("GGAppOpenAds", "onAdLoaded: ");
            }

            @Override
            public void onAdOpened() {
                Log.d("GGAppOpenAds", "onAdOpened: ");
            }

            @Override
            public void onAdClosed() {
                Log.d("GGAppOpenAds", "onAdClosed: ");
                Intent i =new Intent(SplashActivity.this,Mainpage.class);
                startActivity(i);
                GGAppOpenAds.setListener(null);
            }

            @Override
            public void onAdLoadFailed(AdErrors adError) {
                // A failed app-open load falls back to the interstitial chain, which itself ends
                // in navigation.
                SplashActivity.this.loadAdMobInterstitial();
                Log.d("GGAppOpenAds", "AppOpenAd load failed " + adError);
            }

            @Override
            public void onAdShowFailed() {
                SplashActivity.this.loadAdMobInterstitial();
                Log.d("GGAppOpenAds", "onAdShowFailed: ");
            }
        });
        // A null or empty configured id falls back to "float-7984"; any other value is used as
        // given.
        String unitId= AdConfig.greedyAppOpenUnitId;
        if(unitId!=null && !unitId.equals("")){
            unitId= AdConfig.greedyAppOpenUnitId;
        }else {
            unitId="float-7984";
        }
        GGAppOpenAds.loadAd(unitId);
    }

    /**
     * hasPermissions chooses between Mainpage and PermissionActivity, and both are started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @SuppressLint("WrongConstant")
    private void openNextScreen() {
        if (AdConfig.hasPermissions(this)) {
            Intent i = new Intent(SplashActivity.this, Mainpage.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            Intent i = new Intent(SplashActivity.this, PermissionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and openNextScreen still starts the next
        // screen, so Back moves the user forward into the app rather than out of it.
        super.onBackPressed();
        openNextScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used by openTestAd; any result code, including a cancel, leads
        // on to the next screen.
        if (requestCode == 1000) {
            openNextScreen();
        }
    }


    public final void openTestAd(String where) {
        Intent intent = new Intent(this, TestAdActivity.class);
        // TestAdActivity receives "where", which is always empty from this class, plus "issplash"
        // true and "isexit" false.
        intent.putExtra("where", where);
        intent.putExtra("issplash", true);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }


    /**
     * Each call builds a new GGInterstitialAd and replaces the previous one. onAdClosed moves to
     * the next screen, and so does onAdShowFailed. A failed load, onAdLoadFailed, is only logged:
     * whoever started the load moves on when no ad is ready.
     */
    public final void loadGreedyInterstitial() {
        // A null or empty id falls back to "float-7983", as in loadAppOpenAd.
        String unitId= AdConfig.greedyInterstitialUnitId;
        if(unitId!=null && !unitId.equals("")){
            unitId= AdConfig.greedyInterstitialUnitId;
        }else {
            unitId="float-7983";
        }

        greedyInterstitialAd = new GGInterstitialAd(this,unitId);
        greedyInterstitialAd.setListener(new GGInterstitialEventsListener() {
            @Override
            public void onAdClosed() {
                goToNextScreen(SplashActivity.this);
            }

            @Override
            public void onAdOpened() {
                Log.d("GGADS","Ad Opened");
            }

            @Override
            public void onAdLoadFailed(AdErrors adError) {
                Log.d("GGADS","onAdLoadFailed " + adError);
            }

            @Override
            public void onAdShowFailed() {
                goToNextScreen(SplashActivity.this);
                Log.d("GGADS","onAdShowFailed");
            }

            @Override
            public void onAdLoaded() {
                Log.d("GGADS","onAdLoaded");
            }
        });
        // The load is asynchronous; isAdLoaded in showInterstitialThenNext tells whether it has
        // finished by the time AdMob fails.
        greedyInterstitialAd.loadAd();

    }

    public void loadAdMobInterstitial() {
        // The Greedy load starts before the AdMob request, so both networks load at the same time.
        // An AdMob failure then either shows the Greedy ad or moves on.
        loadGreedyInterstitial();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdMob request starts right after the Greedy load is started, and its result goes to
        // GoogleInterstitialLoadCallback.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                AdConfig.adMobInterstitialId,
                adRequest,
                new GoogleInterstitialLoadCallback());
    }

    /**
     * Load callback of loadAdMobInterstitial. It keeps the activity so that the full-screen
     * callback built with it can move on.
     */
    public class GoogleInterstitialLoadCallback extends InterstitialAdLoadCallback {
        /**
         * SplashInterstitialCallback receives this load callback rather than the activity, so it
         * reaches the activity through this field.
         */
        public final SplashActivity outerActivity = SplashActivity.this;

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
            // The ad is stored, given its full-screen callback and shown at once, so no later
            // caller decides when it appears.
            adMobInterstitialAd = interstitialAd;
            adMobInterstitialAd.setFullScreenContentCallback(new SplashInterstitialCallback(this));
            adMobInterstitialAd.show(SplashActivity.this);

            Log.i("TAG", "onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Log.i("TAG", loadAdError.getMessage());
            Log.d("googleInterstitial aaa", "onAdFailedToShowFullScreenContent: ");
            // If the Greedy ad has not loaded yet, the user moves on now, and a later Greedy
            // onAdLoaded only logs.
            showInterstitialThenNext(SplashActivity.this);
        }
    }

    /**
     * App-open callbacks of splash type "4": a loaded or dismissed ad moves on to Mainpage.
     */
    public static class AppOpenCallback extends SplashAppOpenManager {
        /**
         * Used both to start Mainpage and to reach the activity's appOpenManager.
         */
        public final SplashActivity activity;

        public AppOpenCallback(SplashActivity activity, Application app) {
            super(app);
            this.activity = activity;
        }

        @Override
        public void appAdLoaded() {
            Log.d("Splash Ad", "appAdLoaded: ");
            Intent i = new Intent(activity, Mainpage.class);

            activity.startActivity(i);
            // The observer removed belongs to the activity's appOpenManager, not to this callback
            // instance; it is removed only after Mainpage has been started.
            activity.appOpenManager.lifecycle.removeObserver(activity.appOpenManager.lifecycleObserver);

        }

        @Override
        public void appAdDismiss() {
            // On dismissal Mainpage is started again, but no observer is removed.
            Intent i = new Intent(activity, Mainpage.class);

            activity.startActivity(i);

            Log.d("Splash Ad", "appAdDissmis: ");
        }

        @Override
        public void appAdFail() {
            // A failed app-open ad enters the same interstitial fallback chain as loadAppOpenAd.
            activity.loadAdMobInterstitial();
            Log.d("Splash Ad", "appAdFail: ");

        }
    }
}
