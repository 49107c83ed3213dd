/*
 * Process-wide static holder for ad state: ad objects shared between screens, string settings
 * filled from remote config or splash defaults, and provider alternation markers. init creates the
 * shared managers lazily, so any screen may call it first. The link helpers open webLink or the
 * fixed free-coins page in an external viewer. The network and permission checks gate what screens
 * do. Every field is a mutable static, so all writers and readers share one copy.
 */
package app.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.facebook.ads.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;
import com.welvovel.newghds1_app.Models.InterAdsModel;
import com.welvovel.newghds1_app.Utilities.AppController;

import java.util.ArrayList;

import app.ads.AdController;
import app.ads.InterstitialManager;
import app.utils.Preferences;

/**
 * The app's shared ad settings and ad objects. The remote config (SplashConfigListener) and the
 * splash defaults (SplashActivity.initAdsAndNavigate) write these fields; the screens read them.
 */
public class AdConfig {

    /** Page opened by the exit screen's free coins button. */
    public static final String FREE_COINS_URL = "https://appconfig.example/freecoins";

    // Shared ad objects
    public static AdController adController;
    public static InterstitialManager interstitialManager;
    public static SplashAppOpenManager openAd;
    public static InterstitialAd sharedFbInterstitial;
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public static GGInterstitialAd greedyInterstitial;
    /**
     * Starts as an empty list rather than null, so readers can iterate it before any config has
     * filled it.
     */
    public static ArrayList<InterAdsModel> appList = new ArrayList<>();

    // Alternation state, compared with equals, so never null
    public static String currentProvider = "fb";
    public static String lastAdProvider = "fb";
    public static String secondaryProvider = "google";
    public static String primaryNetworkTurn = "fb";

    // Values from the remote config that the screens read
    public static String interstitialOrder, adIntervalSeconds, splashAdType, adIndex;
    public static String fbInterstitialId, adMobInterstitialId, fbNativeId, adMobNativeId, facebookBannerId;
    public static String splashFbEnabled, splashGoogleEnabled, fbNativeEnabled, googleNativeEnabled;
    public static String exitAdEnabled, fallbackEnabled, googleExitInterstitialId;
    public static String primaryAdUnitId, interstitialSdkKey, mopubLargeNativeId, mopubSmallNativeId;
    public static String greedyAppOpenUnitId, greedyInterstitialUnitId, greedyGameNativeId, greedyGameSmallId, ggInterstitial;
    public static String primaryAdMode, slotAdMode;
    public static String fbInterstitialSplash, googleInterstitialSplash, openAdsType, googleOpenAds;
    public static String imageUrl, webLink, splashImageUrl;

    // Ids that no config key sets: the loaders fall back to their fixed ids
    public static String secondaryAdUnitId, googleBannerId, googleBannerBlackId, facebookBannerDarkId;
    public static String facebookNativeBlackId, facebookNativeDarkId, googleNativeBlackId, googleNativeDarkId;

    // Config keys that nothing reads yet
    public static String mopubInterstitialSplash, fbNativeBannerExitFirst, fbNativeBannerExitSecond;
    public static String googleNativeExitFirst, googleNativeExitSecond, fbInterstitialExit;
    public static String googleNativeLargeExitFirst, googleNativeLargeExitSecond, fbNativeExitFirst, fbNativeExitSecond;
    public static String ggAppId, googleNativeLarge, nativeAdNetwork, bannerAdNetwork;

    // Splash defaults written by initAdsAndNavigate
    public static String fbPlacementId1, fbPlacementId2, fbPlacementId3, fbPlacementId4, fbPlacementId5;
    public static String fbPlacementId6, fbPlacementId7, fbPlacementId8, fbTestAdFlag, fbFlag2, fbFlag3;
    public static String adMobUnitId1, adMobUnitId2, adMobUnitId3, adMobUnitId4, adMobUnitId5, adMobUnitId6, adMobUnitId7;
    public static String adMobInterstitialId2, adMobInterstitialId3, adMobTestAdFlag, adMobFlag2, adMobFlag3;
    public static String adSetting1, adSetting2, adSetting3, adSetting4, adSetting5, adNetwork1, adNetwork2;

    /**
     * True only when a ConnectivityManager exists and its active network reports connected. A
     * missing service or no active network both give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The permissions the app needs before its main screen. */
    public static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Returns false at the first permission not granted. With an empty PERMISSIONS array the loop
     * never runs and the result is true.
     */
    public static boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the network check decides here; permissions and config flags play no part.
     */
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** Opens the app's settings store before the launch screen is built. */
    public static void setupApp(Activity activity) {
        // The instance is discarded. Its constructor stores the settings file in the static
        // Preferences.preferences, which every static reader needs before its first call.
        new Preferences(activity);
    }

    /**
     * Makes sure the shared ad objects exist for a screen that is opened without the splash
     * screen having created them.
     */
    public static void init(Activity activity) {
        // Each object is created only while its field is null, so repeated calls keep the existing
        // objects. The activity is stored on the manager only at creation; a later call from
        // another screen leaves the first one in place.
        if (interstitialManager == null) {
            interstitialManager = new InterstitialManager();
            interstitialManager.activity = activity;
        }
        if (adController == null) {
            // Built on the application context, so the controller is not tied to this activity's
            // lifetime.
            adController = new AdController(activity.getApplicationContext());
        }
        if (openAd == null) {
            // Built on the application singleton rather than on the activity.
            openAd = new SplashAppOpenManager(AppController.getInstance());
        }
    }

    /**
     * Delegates to init, so it has the same create-if-null behaviour.
     */
    public static void initAds(Activity activity) {
        init(activity);
    }

    /**
     * Both splash handlers open webLink, the configured link. Nothing happens while it is unset.
     */
    public static void openSplashAdLink(Activity activity) {
        openLink(activity, webLink);
    }

    public static void onSplashClicked(Activity activity) {
        openLink(activity, webLink);
    }

    public static void openFreeCoins(Activity activity) {
        openLink(activity, FREE_COINS_URL);
    }

    /**
     * Null and empty urls return without starting anything, so an unconfigured link does nothing.
     * Any other string goes through Uri.parse into an ACTION_VIEW intent for whatever app handles
     * it.
     */
    private static void openLink(Activity activity, String url) {
        if (url == null || url.equals("")) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
