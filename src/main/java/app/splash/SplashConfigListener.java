/*
 * Turns the ad-config response fetched on the splash screen into app state and the first ad. The
 * body is parsed as JSON, and each object in its "data" array is copied field by field into the
 * static AdConfig. The ad controllers and SDKs are then started, and splashAdType picks which
 * splash path runs. An empty or null body, an empty data array and a JSON error each call
 * initAdsAndNavigate instead.
 */
package app.splash;

import android.content.Intent;
import android.os.Handler;

import com.android.volley.Response;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.greedygame.core.GreedyGameAds;
import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Activities.SplashImageActivity;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;
import com.welvovel.newghds1_app.Utilities.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfig;

    /**
     * Handles the ad-config response on the splash screen. It copies each field into AdConfig,
     * starts the ad SDKs, then picks the splash ad flow from splashAdType.
     */
    public class SplashConfigListener implements Response.Listener {
        /**
         * The splash activity whose fields and methods carry out every branch below.
         */
        public final SplashActivity activity;
        public SplashConfigListener(SplashActivity activity) { this.activity = activity; }

        @Override
        public void onResponse(Object result) {
            // The listener expects a String result; any other type makes this cast throw
            // ClassCastException.
            String response = (String) result;
            if (response != null && !response.equals("")) {
                try {
                    JSONObject js = new JSONObject(response);
                    // Each entry of "data" is applied in turn. With several entries the last one
                    // wins for every AdConfig field, and the SDK loads and splash flow run once
                    // per entry. An empty array assigns nothing and continues the app flow.
                    JSONArray jsonArray_data = js.getJSONArray("data");
                    if (jsonArray_data.length() == 0) {
                        activity.initAdsAndNavigate();
                    }
                    for (int i = 0; i < jsonArray_data.length(); i++) {
                        JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                        // getString throws JSONException on a missing key. That stops this entry
                        // and all later ones; fields already assigned keep their new values, and the
                        // catch below continues the app flow.
                        AdConfig.primaryAdUnitId = jsonObject.getString("mopub_Interstitial");
                        AdConfig.interstitialSdkKey = jsonObject.getString("mopub_Interstitial_exit");
                        AdConfig.mopubInterstitialSplash = jsonObject.getString("mopub_Interstitial_splash");
                        AdConfig.mopubLargeNativeId = jsonObject.getString("mopub_Native_Large");
                        AdConfig.mopubSmallNativeId = jsonObject.getString("mopub_Native_Small");
                        // Called after the first five fields of this entry are assigned and before
                        // the rest.
                        AdConfig.interstitialManager.loadPrimaryAd();
                        AdConfig.fbNativeBannerExitFirst = jsonObject.getString("fb_native_banner_exit_screen_first");
                        AdConfig.fbNativeBannerExitSecond = jsonObject.getString("fb_native_banner_exit_screen_second");
                        AdConfig.googleNativeExitFirst = jsonObject.getString("google_native_exit_screen_first");
                        AdConfig.googleNativeExitSecond = jsonObject.getString("google_native_exit_screen_second");
                        AdConfig.fbInterstitialExit = jsonObject.getString("fb_interstial_exit");
                        AdConfig.googleExitInterstitialId = jsonObject.getString("google_interstial_exit");
                        AdConfig.googleInterstitialSplash = jsonObject.getString("google_interstial_splash");
                        AdConfig.googleNativeLargeExitFirst = jsonObject.getString("google_native_large_exit_screen_first");
                        AdConfig.googleNativeLargeExitSecond = jsonObject.getString("google_native_large_exit_screen_second");
                        AdConfig.fbNativeExitFirst = jsonObject.getString("fb_native_exit_screen_first");
                        AdConfig.fbNativeExitSecond = jsonObject.getString("fb_native_exit_screen_second");
                        // The *_type values stay strings and are compared with "1" below; for
                        // example, splashFbEnabled "1" makes splash type "1" open the test ad
                        // instead of loading a network ad.
                        AdConfig.fbNativeEnabled = jsonObject.getString("fb_Interstitial_type");
                        AdConfig.exitAdEnabled = jsonObject.getString("fb_interstial_exit_type");
                        AdConfig.splashGoogleEnabled = jsonObject.getString("google_interstial_splash_type");
                        AdConfig.fallbackEnabled = jsonObject.getString("google_interstial_exit_type");
                        AdConfig.googleNativeEnabled = jsonObject.getString("google_interstial_type");
                        AdConfig.fbInterstitialSplash = jsonObject.getString("fb_Interstitial_splash");
                        AdConfig.splashFbEnabled = jsonObject.getString("fb_interstial_spalsh_type");
                        AdConfig.googleOpenAds = jsonObject.getString("google_open_ads");
                        AdConfig.openAdsType = jsonObject.getString("open_ads_type");
                        AdConfig.greedyAppOpenUnitId = jsonObject.getString("gg_app_oped_ad");
                        AdConfig.ggAppId = jsonObject.getString("gg_app_id");
                        AdConfig.greedyGameNativeId = jsonObject.getString("gg_native_start_one");
                        AdConfig.greedyGameSmallId = jsonObject.getString("gg_native_start_two");
                        AdConfig.greedyInterstitialUnitId = jsonObject.getString("gg_interstial_splash");
                        AdConfig.ggInterstitial = jsonObject.getString("gg_interstial");
                        AdConfig.fbNativeId = jsonObject.getString("fb_native");
                        AdConfig.facebookBannerId = jsonObject.getString("fb_native_banner");
                        AdConfig.fbInterstitialId = jsonObject.getString("fb_Interstitial");
                        AdConfig.adMobInterstitialId = jsonObject.getString("google_interstial");
                        AdConfig.adMobNativeId = jsonObject.getString("google_native");
                        // Both fields get the same "google_native" value.
                        AdConfig.googleNativeLarge = jsonObject.getString("google_native");
                        // Nothing is assigned from this key, but a missing key still throws
                        // JSONException like the others and stops this entry.
                        jsonObject.getString("google_rewarded_video");
                        AdConfig.primaryAdMode = jsonObject.getString("front_native");
                        AdConfig.slotAdMode = jsonObject.getString("inner_native");
                        AdConfig.adIntervalSeconds = jsonObject.getString("ad_interval_time");
                        // The native and banner networks are set to "fb" here rather than read
                        // from the response.
                        AdConfig.nativeAdNetwork =  "fb";
                        AdConfig.interstitialOrder = jsonObject.getString("interstitial_priority");
                        AdConfig.splashAdType = jsonObject.getString("spalsh_interstial_type");
                        AdConfig.adIndex = jsonObject.getString("exit_interstial_type");
                        AdConfig.bannerAdNetwork =  "fb";
                        AdConfig.imageUrl = jsonObject.getString("img_url");
                        AdConfig.webLink = jsonObject.getString("weblink");
                        AdConfig.splashImageUrl = jsonObject.getString("img_url_splash");
                        // These calls follow all the assignments, so any AdConfig field they read
                        // already holds this entry's value.
                        AdConfig.adController.initAdNetworks(activity);
                        AdConfig.adController.loadInterstitialAds();
                        AdConfig.adController.loadNativeAds();
                        AdConfig.adController.loadGreedyGameAds();
                        AdConfig.adController.loadMopubAds();
                        AdConfig.adController.loadBannerAds();
                        // A new manager is built for each entry in the data array.
                        new SplashAppOpenManager(AppController.getInstance());
                        // The GreedyGame SDK is initialised only while it reports not being
                        // initialised, so later entries skip this call.
                        if (!GreedyGameAds.Companion.isSdkInitialized()) {
                            GreedyGameAds.Companion.initWith(activity, null);
                        }

                        // The splash ad network is chosen by the server config
                        if (AdConfig.splashAdType.equals("1")) {
                            if (!AdConfig.splashFbEnabled.equals("1")) {
                                activity.interstitialAd = new InterstitialAd(activity, AdConfig.fbInterstitialSplash);
                                // SplashInterstitialListener receives this ad's load events.
                                activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig().withAdListener(new SplashInterstitialListener(activity)).build());
                            } else {
                                activity.openTestAd("");
                            }
                        } else if (AdConfig.splashAdType.equals("2")) {
                            // Type "2" follows the same pattern, using splashGoogleEnabled and the
                            // activity's AdMob loader.
                            if (!AdConfig.splashGoogleEnabled.equals("1")) {
                                activity.loadAdMobInterstitial();
                            } else {
                                activity.openTestAd("");
                            }
                        } else if (AdConfig.splashAdType.equals("3")) {
                            // Type "3" shows no ad here and opens SplashImageActivity with where
                            // set to "splash".
                            Intent intent = new Intent(activity, SplashImageActivity.class);
                            intent.putExtra("where", "splash");
                            activity.startActivity(intent);
                        } else if (AdConfig.splashAdType.equals("4")) {
                            // Type "4" uses an app-open ad. openAdsType "1" installs an
                            // AppOpenCallback on the activity's appOpenManager. "2" loads the ad
                            // and schedules AppOpenDelayTask. Any other value does nothing here.
                            if (AdConfig.openAdsType.equals("1")) {
                                activity.appOpenManager.listener = new SplashActivity.AppOpenCallback(activity, AppController.getInstance());
                            } else if (AdConfig.openAdsType.equals("2")) {
                                activity.loadAppOpenAd();
                                // A Handler built without a looper uses the current thread's, and
                                // Volley delivers responses on the main thread, so the task runs
                                // there 5000 ms later.
                                new Handler().postDelayed(new AppOpenDelayTask(this), 5000);
                            }
                        } else if (AdConfig.splashAdType.equals("5")) {
                            // Type "5" only schedules MopubDelayTask, 5000 ms later.
                            new Handler().postDelayed(new MopubDelayTask(this), 5000);
                        } else if (AdConfig.splashAdType.equals("6")) {
                            // Type "6" starts loading the GreedyGame interstitial, then schedules
                            // GreedyInterstitialDelayTask 5000 ms later.
                            activity.loadGreedyInterstitial();
                            new Handler().postDelayed(new GreedyInterstitialDelayTask(this), 5000);
                        } else if (AdConfig.splashAdType.equals("7")) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // Type "7" loads a Google interstitial with the splash id, and a new
                            // SplashAdController receives the result. Any splashAdType outside "1"
                            // to "7" starts no splash path in this listener.
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdConfig.googleInterstitialSplash, adRequest, new SplashAdController(activity));
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure continues the app flow, as a failed request does.
                    e.printStackTrace();
                    // If an earlier entry already ran its splash branch before a later entry
                    // threw, that branch and this call both take effect.
                    activity.initAdsAndNavigate();
                }
            }else{
                // A null or empty body takes the same path as an empty data array.
                activity.initAdsAndNavigate();
            }
        }
    }
