/*
 * Drives SplashActivity under Robolectric against a StubFileServer rooted in a fresh temp
 * directory, where each test writes the config JSON at api/main/642.json before launching. serve()
 * copies the first entry from the default config under stubs/data, changes the given keys and
 * writes it. launch() builds the splash. waitFor() then pumps the main looper until the expected
 * screen is started. The AdConfig statics, the SDK noFill flags and the served-root system
 * property outlive a single test, so tearDown puts the flags and the property back.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.greedygame.core.GreedyGameAds;
import com.mopub.common.MoPub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.config.AdConfig;
import app.splash.SplashAdController;
import server.StubFileServer;

/** Launch: the served config picks the splash flow, and each flow ends on Mainpage. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Read when the test instance is built, before setUp starts a server, so tearDown can restore
     * the property to this value.
     */
    private final String servedRoot = System.getProperty(StubFileServer.ROOT_PROPERTY);
    private File configFile;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // A new temp directory per test means a config written by one test is never served to
        // another, and a test that writes nothing gets no file at all.
        File root = Files.createTempDirectory("stub").toFile();
        // The path under the temp root matches the layout of the default stubs/data tree, so the
        // server answers the app's config request from this file.
        configFile = new File(root, "api/main/642.json");
        // Without the api/main directories, write() would fail with NoSuchFileException instead of
        // creating the file.
        configFile.getParentFile().mkdirs();
        StubFileServer.start(root);
        // With every permission granted, the flow never detours to PermissionActivity;
        // missingPermissionsLeadToPermissionScreen revokes them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AdConfig.PERMISSIONS);
    }

    @After
    public void tearDown() {
        System.setProperty(StubFileServer.ROOT_PROPERTY, servedRoot);
        // These static flags make later tests see failing ads unless reset, because
        // failingAdsStillEndOnMainpage leaves all four set.
        MobileAds.noFill = false;
        AudienceNetworkAds.noFill = false;
        MoPub.noFill = false;
        GreedyGameAds.noFill = false;
    }

    /** Serves the app's default config file with the given keys changed. */
    private void serve(String... pairs) throws Exception {
        // Only the first element of "data" is kept, so whatever else the default file holds in
        // that array is dropped from the served body.
        JSONObject entry = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/api/main/642.json"))))
                .getJSONArray("data").getJSONObject(0);
        // Pairs are read as key then value, so an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on pairs[i + 1]. For example,
        // serve("spalsh_interstial_type", "1") writes
        // {"data":[{...,"spalsh_interstial_type":"1"}]} with every other default key unchanged.
        for (int i = 0; i < pairs.length; i += 2) {
            entry.put(pairs[i], pairs[i + 1]);
        }
        write("{\"data\":[" + entry + "]}");
    }

    private void write(String body) throws Exception {
        Files.write(configFile.toPath(), body.getBytes());
    }

    private void launch() {
        // setup() runs create, start and resume at once, so the config request has started by the
        // time this returns; its answer is only seen through waitFor.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Runs the main looper (100 ms a step) while Volley works, until cls is started. */
    private static Intent waitFor(Class<? extends Activity> cls, int seconds) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // For each second, ten 100 ms steps of looper time. With seconds = 40 that is 400 steps,
        // which is 40 s of looper time and at least 8 s of real sleep. It returns null on timeout,
        // which callers turn into a failed assertNotNull.
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Intents for other screens are drained and discarded here, so a later call never sees
            // a screen started before the target.
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                // Implicit intents, such as ACTION_VIEW for a link, carry no component and are
                // skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return next;
                }
            }
            // Real time lets the network thread deliver its response, which the next idleFor then
            // runs on the main looper.
            Thread.sleep(20);
        }
        return null;
    }

    private void assertEndsOnMainpage(String... pairs) throws Exception {
        serve(pairs);
        launch();
        assertNotNull(waitFor(Mainpage.class, 40));
    }

    @Test
    public void onlineStartCopiesConfigAndRunsItsSplashFlow() throws Exception {
        // Besides picking the flow, the served values must land in the AdConfig statics:
        // interstitial_priority goes to interstitialOrder, and the web link and unit ids are
        // copied as given.
        serve("interstitial_priority", "4", "fb_native", "fb-native-unit", "google_interstial_exit", "exit-unit",
                "weblink", "https://appconfig.example/link");
        launch();
        // With these keys the flow stops at SplashImageActivity, marked "splash", instead of going
        // straight to Mainpage.
        Intent image = waitFor(SplashImageActivity.class, 40);
        assertEquals("splash", image.getStringExtra("where"));
        assertEquals("4", AdConfig.interstitialOrder);
        assertEquals("fb-native-unit", AdConfig.fbNativeId);
        assertEquals("exit-unit", AdConfig.googleExitInterstitialId);
        assertEquals("https://appconfig.example/link", AdConfig.webLink);
        assertNotNull(SplashActivity.regularTypeface);
    }

    @Test
    public void facebookSplashEndsOnMainpage() throws Exception {
        // The value of spalsh_interstial_type selects the flow. The tests below cover 1, 2, 4
        // (with open_ads_type 1 or 2), 5, 6 and 7, and each one must reach Mainpage.
        assertEndsOnMainpage("spalsh_interstial_type", "1");
    }

    @Test
    public void adMobSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "2");
    }

    @Test
    public void appOpenSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "4", "open_ads_type", "1");
    }

    @Test
    public void greedyAppOpenSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "4", "open_ads_type", "2");
    }

    @Test
    public void mopubSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "5");
    }

    @Test
    public void greedyInterstitialSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "6");
    }

    @Test
    public void adMobControllerSplashEndsOnMainpage() throws Exception {
        assertEndsOnMainpage("spalsh_interstial_type", "7");
    }

    @Test
    public void adGateSplashEndsOnMainpageWhenItReturns() throws Exception {
        // Adding google_interstial_splash_type 1 to type 2 routes the splash through the
        // TestAdActivity gate instead of showing the ad itself.
        serve("spalsh_interstial_type", "2", "google_interstial_splash_type", "1");
        launch();
        Intent gate = waitFor(TestAdActivity.class, 40);
        assertEquals(true, gate.getBooleanExtra("issplash", false));
        // Even a cancelled result from the gate must move the splash on, and it does so at once,
        // hence the one-second wait.
        shadowOf(splash).receiveResult(gate, Activity.RESULT_CANCELED, null);
        assertNotNull(waitFor(Mainpage.class, 1));
    }

    @Test
    public void failingAdsStillEndOnMainpage() throws Exception {
        // The flags accumulate: each launch runs with every earlier provider still failing, ending
        // with all four SDKs set to fail for type 5.
        AudienceNetworkAds.noFill = true;
        assertEndsOnMainpage("spalsh_interstial_type", "1");
        MobileAds.noFill = true;
        assertEndsOnMainpage("spalsh_interstial_type", "7");
        // AdMob and its GreedyGame fallback both fail: the splash moves on instead of reloading
        GreedyGameAds.noFill = true;
        assertEndsOnMainpage("spalsh_interstial_type", "2");
        MoPub.noFill = true;
        assertEndsOnMainpage("spalsh_interstial_type", "5");
    }

    @Test
    public void failedOrEmptyConfigUsesDefaultsAndEndsOnMainpage() throws Exception {
        // setUp made no file, so the config request fails. The asserts pin the values AdConfig
        // keeps when nothing is served.
        launch(); // no file: the server answers 404
        assertNotNull(waitFor(Mainpage.class, 40));
        assertEquals("1", AdConfig.splashAdType);
        assertEquals("CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID", AdConfig.fbInterstitialId);
        // A response with an empty body must also fall back to the defaults and move on.
        write("");
        launch();
        assertNotNull(waitFor(Mainpage.class, 40));
    }

    @Test
    public void malformedConfigUsesDefaultsAndEndsOnMainpage() throws Exception {
        // An entry with a single key still has that key copied, here mopub_Interstitial into
        // primaryAdUnitId. An empty data array has no entry to read, yet the flow still ends on
        // Mainpage.
        write("{\"data\":[{\"mopub_Interstitial\":\"first-unit\"}]}");
        launch();
        assertNotNull(waitFor(Mainpage.class, 40));
        assertEquals("first-unit", AdConfig.primaryAdUnitId);
        write("{\"data\":[]}");
        launch();
        assertNotNull(waitFor(Mainpage.class, 40));
    }

    @Test
    public void adMobSplashAdThatFailsToShowStillEndsOnMainpage() throws Exception {
        // The activity is built but not set up, since only a context is needed to load the ad and
        // drive SplashAdController directly.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).get();
        // A one-slot array lets the anonymous callback hand the ad out. If the load had not
        // completed by the idle call, loaded[0] would still be null.
        InterstitialAd[] loaded = new InterstitialAd[1];
        InterstitialAd.load(activity, "unit", null, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loaded[0] = ad;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        loaded[0].show(activity); // shown once already, so the splash's show fails
        new SplashAdController(activity).onAdLoaded(loaded[0]);
        assertNotNull(waitFor(Mainpage.class, 1));
    }

    @Test
    public void offlineShowsToastThenMainpageAfterFiveSeconds() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the device is put offline, and the toast must appear while
        // launching.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Nothing is started after 4 s, and Mainpage is started by 5 s, so the delayed move falls
        // in that window.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(app.getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Mainpage.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsLeadToPermissionScreen() throws Exception {
        // This overrides setUp's grant, so even with a valid config served the flow must end on
        // PermissionActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AdConfig.PERMISSIONS);
        serve("spalsh_interstial_type", "1");
        launch();
        assertNotNull(waitFor(PermissionActivity.class, 40));
    }
}
