/*
 * Launches TestAdActivity with where="cat" and an optional issplash or isexit flag, after setting
 * the AdConfig statics that choose the ad. Each test checks which native container received a
 * view, or that the activity finished with RESULT_OK and a "where" value in its result. The
 * activity reads and rewrites shared statics such as currentProvider and sharedFbInterstitial, so
 * reset runs both before and after every test. idle() runs posted ad callbacks before each check.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.welvovel.newghds1_app.Ads.SplashAppOpenManager;
import com.welvovel.newghds1_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdPrefs;
import app.config.AdConfig;

/** The ad gate: which ad each launch shows, and that it always ends in RESULT_OK with "where". */
@RunWith(RobolectricTestRunner.class)
public class TestAdActivityTest {

    @Before
    @After
    public void reset() {
        AdConfig.adController = null;
        AdConfig.interstitialManager = null;
        AdConfig.openAd = null;
        AdConfig.sharedFbInterstitial = null;
        AdConfig.adMobInterstitial = null;
        AdConfig.greedyInterstitial = null;
        // The exit test relies on the provider starting at "fb" so that the first exit ad is the
        // Facebook one.
        AdConfig.currentProvider = "fb";
        AdConfig.interstitialOrder = AdConfig.splashAdType = AdConfig.adIndex = null;
        AdConfig.splashFbEnabled = AdConfig.splashGoogleEnabled = AdConfig.fbNativeEnabled = AdConfig.googleNativeEnabled = null;
        AdConfig.exitAdEnabled = AdConfig.fallbackEnabled = AdConfig.webLink = null;
        MobileAds.noFill = false;
    }

    /**
     * Pass null for a plain interstitial gate with no flag extra.
     */
    private static TestAdActivity open(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestAdActivity.class).putExtra("where", "cat");
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        TestAdActivity activity = Robolectric.buildActivity(TestAdActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The value returned in "where" varies. The splash gate returns " ", the banner returns
     * "start", and the other paths echo the caller's "cat".
     */
    private static void assertReturned(TestAdActivity activity, String where) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(where, shadowOf(activity).getResultIntent().getStringExtra("where"));
    }

    @Test
    public void splashShowsTheNativeAdOfItsTypeAndBackReturnsASpace() {
        AdConfig.splashAdType = "1";
        AdConfig.splashFbEnabled = "1";
        // With type 1 and Facebook enabled, one native view is added. Back then finishes with " "
        // instead of the caller's "cat".
        TestAdActivity fb = open("issplash");
        assertEquals(1, fb.nativeFbContainer.getChildCount());
        fb.onBackPressed();
        assertReturned(fb, " ");

        AdConfig.splashAdType = "2";
        AdConfig.splashGoogleEnabled = "1";
        TestAdActivity google = open("issplash");
        assertEquals(1, google.nativeGoogleContainer.getChildCount());

        // With the Google native disabled, or no splash type at all, the splash gate finishes at
        // once with " ".
        AdConfig.splashGoogleEnabled = "0";
        assertReturned(open("issplash"), " ");

        AdConfig.splashAdType = null;
        assertReturned(open("issplash"), " ");
    }

    @Test
    public void exitAlternatesBetweenProviders() {
        // With adIndex "3" and both exit and fallback enabled, each exit open shows the current
        // provider's native ad and flips currentProvider, from fb to google and back.
        AdConfig.adIndex = "3";
        AdConfig.exitAdEnabled = AdConfig.fallbackEnabled = "1";
        TestAdActivity first = open("isexit");
        assertEquals(1, first.nativeFbContainer.getChildCount());
        assertEquals("google", AdConfig.currentProvider);
        TestAdActivity second = open("isexit");
        assertEquals(1, second.nativeGoogleContainer.getChildCount());
        assertEquals("fb", AdConfig.currentProvider);
    }

    @Test
    public void exitWithItsAdDisabledReturnsAtOnce() {
        // The exit ad is disabled, so the gate finishes without showing anything and echoes "cat".
        AdConfig.adIndex = "1";
        AdConfig.exitAdEnabled = "0";
        assertReturned(open("isexit"), "cat");
    }

    @Test
    public void orderOneShowsThePreloadedFacebookInterstitialAndReloadsIt() {
        AdConfig.interstitialOrder = "1";
        // The ad is loaded before the gate opens, so order "1" has a ready interstitial to show.
        InterstitialAd preloaded = new InterstitialAd(RuntimeEnvironment.getApplication(), "fb-inter");
        preloaded.loadAd();
        idle();
        AdConfig.sharedFbInterstitial = preloaded;
        TestAdActivity activity = open(null);
        assertReturned(activity, "cat");
        // After showing, the gate replaces the shared instance with a new loaded one and records
        // the time in INTERSTITIAL_LOAD_TIME.
        assertTrue(AdConfig.sharedFbInterstitial != preloaded && AdConfig.sharedFbInterstitial.isAdLoaded());
        assertTrue(new AdPrefs(activity).preferences.getLong("INTERSTITIAL_LOAD_TIME", 0) > 0);
    }

    @Test
    public void insideTheGapItReturnsAtOnce() {
        AdConfig.interstitialOrder = "2";
        AdConfig.googleNativeEnabled = "1";
        // A load time of now makes the elapsed time about zero, which is inside the gap, so the
        // gate returns without showing an ad.
        new AdPrefs(RuntimeEnvironment.getApplication()).editor.putLong("INTERSTITIAL_LOAD_TIME", System.currentTimeMillis()).commit();
        assertReturned(open(null), "cat");
    }

    @Test
    public void orderTwoFallsBackToAnInterstitialItLoadsItself() {
        // With the Google native disabled, order "2" loads its own AdMob interstitial, shows it
        // and returns.
        AdConfig.interstitialOrder = "2";
        AdConfig.googleNativeEnabled = "0";
        TestAdActivity activity = open(null);
        assertNotNull(activity.adMobInterstitialAd);
        assertReturned(activity, "cat");
    }

    @Test
    public void aNoFillNativeReturnsToTheCaller() {
        AdConfig.interstitialOrder = "2";
        AdConfig.googleNativeEnabled = "1";
        // A native request that gets no fill still ends in RESULT_OK with "cat".
        MobileAds.noFill = true;
        assertReturned(open(null), "cat");
    }

    @Test
    public void orderFourShowsTheAppOpenAd() {
        AdConfig.interstitialOrder = "4";
        AdConfig.openAd = new SplashAppOpenManager(RuntimeEnvironment.getApplication());
        // Idling lets the new manager finish its own load before the gate uses it. loadedAd must
        // be non-null again afterwards.
        idle();
        assertReturned(open(null), "cat");
        assertNotNull(AdConfig.openAd.loadedAd);
    }

    @Test
    public void orderFiveReturnsWhenTheGreedyGameAdCannotShow() {
        AdConfig.interstitialOrder = "5";
        // This GreedyGame ad is never loaded, so showing it fails and the gate must return instead
        // of waiting.
        AdConfig.greedyInterstitial = new GGInterstitialAd(RuntimeEnvironment.getApplication(), "float-1");
        assertReturned(open(null), "cat");
    }

    @Test
    public void orderNineShowsTheSplashBanner() {
        // Order "9" shows splashBannerCard. A tap opens webLink and close returns "start".
        AdConfig.interstitialOrder = "9";
        AdConfig.webLink = "https://appconfig.example/offer";
        TestAdActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.splashBannerCard.getVisibility());
        activity.findViewById(R.id.img_splash).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.img_splash_close).performClick();
        assertReturned(activity, "start");
    }

    @Test
    public void offlineItReturnsAtOnce() {
        // Offline, the gate returns at once even though an exit ad is enabled.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdConfig.adIndex = "1";
        AdConfig.exitAdEnabled = "1";
        assertReturned(open("isexit"), "cat");
    }
}
