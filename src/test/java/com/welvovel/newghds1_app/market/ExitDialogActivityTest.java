/*
 * Drives ExitDialogActivity under Robolectric, covering the rating widget, the yes, no and
 * free-coin buttons, the no-internet dialog and the ad that AdConfig.adIndex picks before
 * ExitActivity is started. Every test shares static state in AdConfig and the ad SDKs' noFill
 * switches, so reset runs both before and after each test. After a reset, fields are null, the
 * last provider is "fb" and every network fills. The helpers follow one sequence. open builds the
 * activity and drains the main looper. pressNo sets adIndex, opens the screen, drops the launches
 * made during start-up and clicks no. lastStarted reads the launch queue and then clears it, so
 * each check sees only new launches.
 */
package com.welvovel.newghds1_app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.hsalf.smilerating.SmileRating;
import com.mopub.common.MoPub;
import com.welvovel.newghds1_app.Activities.SplashImageActivity;
import com.welvovel.newghds1_app.Activities.TestAdActivity;
import com.welvovel.newghds1_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Field initializers run in order, so cm depends on app and online on cm; online is captured
     * while the network is still active, so later tests can restore it after setting it to null.
     */
    private final NetworkInfo online = cm.getActiveNetworkInfo();

    @Before
    @After
    public void reset() {
        // All four start unset; each test sets only the flags it needs, such as adIndex through
        // pressNo or exitAdEnabled directly.
        AdConfig.adIndex = AdConfig.exitAdEnabled = AdConfig.fallbackEnabled = AdConfig.googleExitInterstitialId = null;
        // Mode "3" alternates on this value; starting at "fb" makes the first mode-3 press show
        // Facebook and switch it to "google", as the adIndex test expects.
        AdConfig.lastAdProvider = "fb";
        AdConfig.sharedFbInterstitial = null;
        AdConfig.adMobInterstitial = null;
        AdConfig.greedyInterstitial = null;
        AdConfig.adController = null;
        AdConfig.interstitialManager = null;
        AdConfig.openAd = null;
        // Turns every network's fill back on, so a no-fill case in one test cannot change the
        // outcome of another.
        MobileAds.noFill = AudienceNetworkAds.noFill = MoPub.noFill = GreedyGameAds.noFill = false;
    }

    /**
     * Runs every task queued on the paused main looper, so posted callbacks such as ad loads and
     * click handlers finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for work finished on other threads, up to 300 rounds of draining the looper and
     * sleeping 10 ms (about three seconds); the final assertTrue fails the test if the condition
     * never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ExitDialogActivity open() {
        // setup takes the activity through create, start and resume and makes it visible; the idle
        // afterwards lets the ad loads it started answer.
        ExitDialogActivity activity = Robolectric.buildActivity(ExitDialogActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The last activity started since the previous call. */
    private Intent lastStarted() {
        Intent last = shadowOf(app).getNextStartedActivity();
        // Clearing after the read means the next call reports only launches made after this one;
        // null means nothing was launched.
        shadowOf(app).clearNextStartedActivities();
        return last;
    }

    private String lastStartedClass() {
        Intent last = lastStarted();
        // Gives null instead of throwing when nothing was launched, so an assertEquals against a
        // class name reports a plain mismatch.
        return last == null ? null : last.getComponent().getClassName();
    }

    private ExitDialogActivity pressNo(String adIndex) {
        AdConfig.adIndex = adIndex;
        ExitDialogActivity activity = open();
        // Discards anything launched while the screen was opening, so the check after the click
        // sees only what the no button started.
        lastStarted();
        activity.noButton.performClick();
        idle();
        return activity;
    }

    private String startedAfterNo(String adIndex) {
        pressNo(adIndex);
        return lastStartedClass();
    }

    private InterstitialAd loadedFacebookAd() {
        // Loading and idling yields a Facebook interstitial that has already filled, which modes
        // "1" and "3" can show.
        InterstitialAd ad = new InterstitialAd(app, "fb-exit");
        ad.loadAd();
        idle();
        return ad;
    }

    @Test
    public void showsRatingButtonsAndAds() {
        ExitDialogActivity activity = open();
        assertEquals(4, ((SmileRating) activity.findViewById(R.id.smile_rating)).getSelectedSmile());
        assertTrue(activity.yesButton.isShown() && activity.noButton.isShown() && activity.freeCoinButton.isShown());
        // Either native container may hold the ad, depending on which network filled, so only
        // their combined child count is checked.
        assertTrue(activity.nativeFbContainer.getChildCount() + activity.nativeGoogleContainer.getChildCount() > 0);
        // reset nulled interstitialManager, so a ready interstitial here proves the screen itself
        // preloaded one during start-up.
        assertTrue(AdConfig.interstitialManager.interstitial.isReady());
        // Back does nothing before the no button.
        activity.onBackPressed();
        assertNull(lastStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noShowsTheAdThatAdIndexPicksThenExits() throws InterruptedException {
        String exit = ExitActivity.class.getName();
        // "1" and unknown values: Facebook, or Google when no Facebook ad is loaded.
        InterstitialAd shown = loadedFacebookAd();
        AdConfig.sharedFbInterstitial = shown;
        assertEquals(exit, startedAfterNo("1"));
        // The shown ad must not stay in the shared slot; the following "9" press then has a
        // different or no Facebook ad and still reaches ExitActivity.
        assertNotSame(shown, AdConfig.sharedFbInterstitial);
        assertEquals(exit, startedAfterNo("9"));
        // "2" Google, also when it does not fill.
        assertEquals(exit, startedAfterNo("2"));
        // While noFill is set the Google load fails, and no must still lead to ExitActivity; the
        // switch is cleared at once so the later modes fill.
        MobileAds.noFill = true;
        assertEquals(exit, startedAfterNo("2"));
        MobileAds.noFill = false;
        // "3" alternates: Facebook, then Google.
        AdConfig.sharedFbInterstitial = loadedFacebookAd();
        assertEquals(exit, startedAfterNo("3"));
        // lastAdProvider records the network that just showed, so the next mode-3 press turns to
        // the other one.
        assertEquals("google", AdConfig.lastAdProvider);
        assertEquals(exit, startedAfterNo("3"));
        assertEquals("fb", AdConfig.lastAdProvider);
        // "4" MoPub: its dismissal presses back, which exits.
        assertEquals(exit, startedAfterNo("4"));
        // "5" GreedyGame: the loaded ad shows; showing it again fails; both exit.
        GGInterstitialAd greedy = new GGInterstitialAd(app, "float-exit");
        greedy.loadAd();
        // The GreedyGame load finishes off the main thread, so the test polls isAdLoaded instead
        // of relying on one idle.
        waitUntil(greedy::isAdLoaded);
        AdConfig.greedyInterstitial = greedy;
        assertEquals(exit, startedAfterNo("5"));
        assertEquals(exit, startedAfterNo("5"));
        // "6" the preloaded Google ad (cleared once shown), else one loaded now.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(app, "preloaded", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                AdConfig.adMobInterstitial = ad;
            }
        });
        idle();
        assertEquals(exit, startedAfterNo("6"));
        assertNull(AdConfig.adMobInterstitial);
        assertEquals(exit, startedAfterNo("6"));
        // "7" the splash image screen.
        pressNo("7");
        // Mode "7" leads to SplashImageActivity instead of ExitActivity and passes "exit" as the
        // where extra.
        Intent splash = lastStarted();
        assertEquals(SplashImageActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("exit", splash.getStringExtra("where"));
    }

    @Test
    public void flagsOpenTheTestAdScreenWhoseResultExits() {
        AdConfig.exitAdEnabled = "1";
        ExitDialogActivity activity = pressNo("1");
        // The test ad screen is started for a result, so it appears in the activity's own queue of
        // result launches, not in the application queue that lastStarted reads.
        Intent test = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TestAdActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("isexit", false));
        // Even a cancelled result with no data for request 1000 leads on to ExitActivity.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(ExitActivity.class.getName(), lastStartedClass());

        // With exitAdEnabled off, fallbackEnabled alone also routes mode "2" to TestAdActivity,
        // this time seen in the application queue.
        AdConfig.exitAdEnabled = "0";
        AdConfig.fallbackEnabled = "1";
        pressNo("2");
        assertEquals(TestAdActivity.class.getName(), lastStartedClass());
    }

    @Test
    public void offlineNoExitsAtOnceAndBackExitsToo() {
        // Removing the network before the screen opens makes no skip the ad: ExitActivity starts
        // at once and exitRequested is set, after which back starts ExitActivity again.
        shadowOf(cm).setActiveNetworkInfo(null);
        ExitDialogActivity activity = pressNo("2");
        assertEquals(ExitActivity.class.getName(), lastStartedClass());
        assertTrue(activity.isFinishing() && activity.exitRequested);
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), lastStartedClass());
        // ExitActivity ends the task.
        assertTrue(Robolectric.buildActivity(ExitActivity.class).setup().get().isFinishing());
    }

    @Test
    public void yesOpensTheStorePageWhenNoReviewCanBeRequested() throws InterruptedException {
        ExitDialogActivity activity = open();
        activity.yesButton.performClick();
        // The review request answers asynchronously, so the test waits until some launch is queued
        // before reading it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent store = lastStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // 1 equals PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so the named Play Core
        // component must have been explicitly enabled along the way.
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(new ComponentName(app.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")));
    }

    @Test
    public void freeCoinsOpensItsPage() {
        open().freeCoinButton.performClick();
        assertEquals(AdConfig.FREE_COINS_URL, lastStarted().getDataString());
    }

    @Test
    public void noInternetDialogRetryAndCancel() {
        ExitDialogActivity activity = open();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The callback is called directly rather than through a broadcast, after the active
        // network has been removed.
        activity.onInternetConnectivityChanged(false);
        assertTrue(activity.noInternetDialog.isShowing());
        // Retry keeps the dialog while still offline; only once online is restored does retry
        // dismiss it.
        activity.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertTrue(activity.noInternetDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(activity.noInternetDialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onInternetConnectivityChanged(false);
        // Cancel both dismisses the dialog and finishes the screen.
        activity.noInternetDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.noInternetDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
