/*
 * Each test builds a real activity, creates an AdController on its application context and starts
 * the ad networks with that activity. Loads complete through callbacks on the main looper, so
 * tests call idle() after loading and before asserting. The GreedyGame path also runs off the main
 * thread and is polled. Preloaded ads live in static AdConfig fields and the no-fill switches are
 * static too, so tearDown clears all of them to keep tests apart.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.greedygame.core.signals.AdAvailableSignal;
import com.mopub.common.MoPub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.mediation.SignalTask;
import app.config.AdConfig;

/** The preloads and reloads of AdController, its show methods, and the MoPub InterstitialManager. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private Activity activity;
    private AdController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new AdController(activity.getApplicationContext());
        // The networks get the activity, while the controller itself was built on the application
        // context.
        controller.initAdNetworks(activity);
    }

    @After
    public void tearDown() {
        AdConfig.openAd = null;
        AdConfig.sharedFbInterstitial = null;
        AdConfig.adMobInterstitial = null;
        AdConfig.greedyInterstitial = null;
        AdConfig.ggInterstitial = null;
        AdConfig.greedyInterstitialUnitId = null;
        AudienceNetworkAds.noFill = false;
        MoPub.noFill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preloadsWhatTheScreensTakeAndReloadsAfterDismissal() throws InterruptedException {
        // As the served config writes gg_interstial and gg_interstial_splash
        AdConfig.ggInterstitial = "gg-in-app";
        // Both unit ids must be set before loadGreedyGameAds reads them; the in-app id shows up
        // later as campaign "campaign-gg-in-app".
        AdConfig.greedyInterstitialUnitId = "gg-splash";
        controller.loadInterstitialAds();
        controller.loadBannerAds();
        controller.loadNativeAds();
        controller.loadGreedyGameAds();
        idle();
        // AdProcessor readies the GreedyGame ad off the main thread.
        for (int i = 0; i < 50 && !AdConfig.greedyInterstitial.isAdLoaded(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(AdConfig.greedyInterstitial.isAdLoaded());
        Object signal = SignalTask.sent.get(SignalTask.sent.size() - 1);
        // The newest signal names the in-app unit, not the splash one.
        assertEquals("campaign-gg-in-app", ((AdAvailableSignal) signal).getCampaignId());
        assertTrue(AdConfig.sharedFbInterstitial.isAdLoaded() && AdConfig.adMobInterstitial != null);
        // One load call each filled the app-open ad, the banner view and the Google native ad.
        assertTrue(AdConfig.openAd.loadedAd != null && controller.adView != null && controller.googleNativeAd != null);

        // Clearing it first means the non-null check after dismissal can only pass if
        // onAdDismissed loaded a new AdMob interstitial.
        AdConfig.adMobInterstitial = null;
        // Both dismiss callbacks start a reload; after idle() both interstitials must be ready
        // again.
        controller.onFbInterstitialDismissed();
        controller.onAdDismissed(activity);
        idle();
        assertTrue(AdConfig.sharedFbInterstitial.isAdLoaded() && AdConfig.adMobInterstitial != null);
    }

    @Test
    public void showMethodsUseThePreloadedAdsThenPreloadAgain() {
        controller.loadBannerAds();
        controller.loadNativeAds();
        idle();
        // Kept to check that the banner shown is the preloaded view and that showing it starts a
        // new preload.
        View banner = controller.adView;
        FrameLayout bar = new FrameLayout(activity);
        controller.showFacebookBanner(bar);
        assertEquals(banner, bar.getChildAt(0));
        NativeAdLayout layout = new NativeAdLayout(activity);
        FrameLayout small = new FrameLayout(activity);
        controller.showFacebookNative(layout, small);
        controller.showGoogleNative(small, layout);
        // After both native shows, each container holds exactly one child.
        assertEquals(1, layout.getChildCount());
        assertEquals(1, small.getChildCount());
        idle();
        // Showing the banner starts a new preload, so adView is now a different, non-null view.
        assertTrue(controller.adView != null && controller.adView != banner);
    }

    @Test
    public void withNothingPreloadedNativeAdManagerLoadsAndFallsBack() {
        // With Facebook no-fill, the banner preload leaves nativeAd null, so the show calls below
        // must load on demand and still put one view in each container.
        AudienceNetworkAds.noFill = true;
        controller.loadBannerAds();
        idle();
        assertNull(controller.nativeAd);
        FrameLayout bar = new FrameLayout(activity);
        controller.showFacebookBanner(bar);
        FrameLayout small = new FrameLayout(activity);
        controller.showGoogleBanner(small);
        idle();
        assertEquals(1, bar.getChildCount());
        assertEquals(1, small.getChildCount());
    }

    @Test
    public void mopubInterstitialShowsWhenReadyAndGoesBackOnItsActivity() {
        InterstitialManager manager = new InterstitialManager();
        manager.activity = activity;
        // Nothing has loaded yet, so showAd returns false.
        assertFalse(manager.showAd(activity));
        manager.loadPrimaryAd();
        idle();
        // A second activity: after the ad shows, it is this one, passed to showAd, that finishes,
        // not manager.activity.
        Activity shownOn = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MoPub.isSdkInitialized() && manager.showAd(shownOn));
        // Turned on before idling, so any reload started after the show cannot fill and isReady
        // stays false.
        MoPub.noFill = true;
        idle();
        assertTrue(shownOn.isFinishing());
        assertFalse(manager.interstitial.isReady());
    }

    @Test
    public void aFailedMoPubLoadLeavesItsActivityOpen() {
        InterstitialManager manager = new InterstitialManager();
        manager.activity = activity;
        // A failed load must leave showAd returning false and must not finish the manager's
        // activity.
        MoPub.noFill = true;
        manager.loadPrimaryAd();
        idle();
        assertFalse(manager.showAd(activity));
        assertFalse(activity.isFinishing());
    }
}
