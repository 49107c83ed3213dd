/*
 * Drives AdProcessor end to end under Robolectric. Each test builds ads and hands them to
 * processAd through a new builder. It collects "ok" or the error text in results, listener events
 * in events, and sent signals from SignalTask.sent. Processing can finish off the main thread, so
 * await polls results while idling the main looper. The static noFill switches on the ad SDK
 * classes make loads report no fill, and tearDown resets them after every test.
 */
package app.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import app.ad.common.SdkConfig;
import com.facebook.ads.AudienceNetworkAds;
import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.ad.models.UnitConfig;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.models.general.AdErrors;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;
import com.greedygame.core.signals.AdAvailableSignal;
import com.greedygame.core.signals.AdInvalidSignal;
import com.greedygame.sdkx.core.AdContainer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdProcessorTest {
    /**
     * Static, so every ad from the short helper gets a new session id for the whole run;
     * templateVersions shows that a session's failure is reused, so repeated ids could mix
     * outcomes.
     */
    private static int sessions;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private AppConfig config;
    private String fileUrl;

    @Before
    public void setUp() throws IOException {
        // A new AppConfig for each test, so a setting changed by one test, such as
        // setEnableFacebook, does not carry into the next.
        config = new AppConfig(app, new SdkConfig("test"));
        // Writes a small file in the cache dir and uses its file: URI as the asset and template
        // URL, so caching runs without any network.
        File file = new File(app.getCacheDir(), "asset.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("asset");
        }
        fileUrl = file.toURI().toString();
    }

    @After
    public void tearDown() {
        // The switches are statics that outlive a single test, so they are cleared here even when
        // a test fails midway.
        AudienceNetworkAds.noFill = false;
        GreedyGameAds.noFill = false;
    }

    /**
     * Each argument feeds one field that processAd validates, so rejectsInvalidAdsWithTheirReason
     * can null or change exactly one at a time; the asset's image always points at the local file.
     */
    private Ad ad(String campaign, String session, String partner, String placement, Integer bannerType,
                  String title, String html, TemplateMeta meta) {
        NativeMediatedAsset asset = new NativeMediatedAsset(title, fileUrl, "desc", "cta", html, null);
        return new Ad(campaign, session, new Partner(partner, placement, bannerType), asset, null, meta);
    }

    /**
     * Gives every field a valid value and a new session id; the first call in a run gets "s" + 1 =
     * "s1" because of the prefix increment.
     */
    private Ad ad(String partner, TemplateMeta meta) {
        return ad("camp", "s" + ++sessions, partner, "place", 1, "title", "<p>ad</p>", meta);
    }

    private void process(Ad ad) {
        // A new processor for each ad with the same config, so a test passes only if shared state,
        // such as a repeated request joining a running load, works across processor instances.
        AdProcessor.Builder builder = new AdProcessor.Builder(app);
        builder.setAppConfig(config);
        builder.setSdkConfig(config.getSdkConfig());
        builder.setAssetManager(new AssetManager());
        builder.setListener(events::add);
        builder.setUnitConfig(new UnitConfig("unit"));
        // Success appends "ok" and failure appends the error string, so results keeps the order in
        // which outcomes arrive; the Kotlin lambdas must return Unit.INSTANCE.
        builder.build().processAd(new AdContainer(ad), AppConfig.Companion.getBasePath() + "/camp",
                done -> { results.add("ok"); return Unit.INSTANCE; },
                error -> { results.add(error); return Unit.INSTANCE; });
    }

    /**
     * Up to 500 rounds of a 5 ms sleep plus a looper idle, roughly 2.5 seconds of sleep, then the
     * exact count is asserted, so an extra result that has already arrived also fails.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(5);
            // Runs the callbacks that background work posted to the main thread; sleeping alone
            // would never deliver them, because nothing else drives this looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    /**
     * Only the newest entry is read, since SignalTask.sent is not cleared between tests.
     */
    private Object lastSignal() {
        return SignalTask.sent.get(SignalTask.sent.size() - 1);
    }

    @Test
    public void s2sNativeIsCachedThenReadyAndSignalled() throws Exception {
        Ad ad = ad("s2s", new TemplateMeta("", "v2"));
        process(ad);
        await(1);
        assertEquals("ok", results.get(0));
        // fileFor maps the asset URL to its cache path under the base path; the file existing
        // proves the asset was copied before "ok" was reported.
        assertTrue(AssetManager.Companion.fileFor(fileUrl, AppConfig.Companion.getBasePath()).exists());
        // Compared by value on campaign and the ad's own session id.
        assertEquals(new AdAvailableSignal("camp", ad.getSessionId()), lastSignal());
    }

    @Test
    public void rejectsInvalidAdsWithTheirReason() throws Exception {
        TemplateMeta v2 = new TemplateMeta("", "v2");
        // Turning Facebook off is what makes the "fan" ad below fail with "Partner not enabled for
        // monetization".
        config.setEnableFacebook(false);
        // No await follows these calls: the list is checked straight afterwards, so these
        // rejections must arrive synchronously and in call order.
        process(ad(null, "s", "s2s", "p", 1, "t", null, v2));
        process(ad("c", null, "s2s", "p", 1, "t", null, v2));
        process(ad("c", "s", "s2s", "p", 1, null, null, v2));
        process(ad("c", "s", "fan", "p", 1, "t", null, v2));
        // Fails with "Admob sdk not found" because this test installs no Play services package,
        // unlike everyPartnerLoadsThroughItsNetwork.
        process(ad("c", "s", "admob", "p", 1, "t", null, v2));
        process(ad("c", "s", "mopub", null, 1, "t", null, v2));
        process(ad("c", "s", "s2s_interstitial", "p", 1, "t", null, v2));
        // Banner type 9, with html present, is what fails here, which isolates the banner type
        // check.
        process(ad("c", "s", "s2s_banner", "p", 9, "t", "<p/>", v2));
        process(ad("c", "s", "other", "p", 1, "t", null, v2));
        assertEquals(Arrays.asList("Campaign Id is not valid", "Session Id Not Available",
                "Native Mediated Asset is null", "Partner not enabled for monetization", "Admob sdk not found",
                "Placment id is either empty or null", "Invalid Response",
                "s2s banner type is invalid. Received type - ", "Invalid Response"), results);
        // The last rejection also sends an AdInvalidSignal carrying campaign, session and reason.
        assertEquals(new AdInvalidSignal("c", "s", "Invalid Response"), lastSignal());
    }

    @Test
    public void everyPartnerLoadsThroughItsNetwork() throws Exception {
        // Registers a Play services package so that the AdMob partners find their SDK; without it
        // they fail as in rejectsInvalidAdsWithTheirReason.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.versionCode = 13000000;
        shadowOf(app.getPackageManager()).installPackage(playServices);
        List<String> partners = Arrays.asList("admob", "admob_banner", "admob_interstitial", "admob_rewarded",
                "admob_rewarded_interstitial", "admob_app_open", "fan_banner", "fan_interstitial", "mopub",
                "fan_rewarded", "fan");
        // All eleven loads start before any wait, so they may finish in any order; only the number
        // of "ok" results is checked.
        for (String partner : partners) {
            process(ad(partner, new TemplateMeta("", "v2")));
        }
        await(partners.size());
        assertEquals(partners.size(), results.stream().filter("ok"::equals).count());

        // With Facebook no-fill on, one more fan ad fails with "No fill", which lands at index 11,
        // right after the eleven successes.
        AudienceNetworkAds.noFill = true;
        process(ad("fan", new TemplateMeta("", "v2")));
        await(partners.size() + 1);
        assertEquals("No fill", results.get(partners.size()));
    }

    @Test
    public void repeatedRequestJoinsTheFirstLoad() throws Exception {
        // The same Ad object is used for both calls, so they share a session id; the v1 template
        // URL is the local file.
        Ad ad = ad("fan", new TemplateMeta(fileUrl, "v1"));
        process(ad);
        // Started before the first load finishes, so it joins that load: both calls report "ok",
        // but the fan media download event fires only once.
        process(ad);
        await(2);
        assertEquals(Arrays.asList("ok", "ok"), results);
        assertEquals(Arrays.asList("fan media downloaded"), events);
        // Processing fills in the local path on the ad's TemplateMeta, and that path points at the
        // cached template.
        assertTrue(new File(ad.getTemplateMeta().getLocalPath()).exists());
    }

    @Test
    public void templateVersions() throws Exception {
        // Each call is awaited before the next, so each index in results matches its call.
        process(ad("s2s", new TemplateMeta(fileUrl, "v2")));
        await(1);
        // v3 is rejected as an invalid template version, while v2 and v1 pass that check.
        process(ad("s2s", new TemplateMeta(fileUrl, "v3")));
        await(2);
        // "nowhere" cannot be fetched, so caching this v1 template fails.
        Ad broken = ad("s2s", new TemplateMeta("nowhere", "v1"));
        process(broken);
        await(3);
        assertEquals("ok", results.get(0));
        assertEquals("Template version received is invalid", results.get(1));
        assertTrue(results.get(2).startsWith("Asset caching failed"));

        // A later request for the failed session gets the stored failure, with no reason
        process(broken);
        await(4);
        assertEquals("", results.get(3));
        // The repeat also sends an AdInvalidSignal reading "Campaign Unavailable" for the failed
        // session.
        assertEquals(new AdInvalidSignal("camp", broken.getSessionId(), "Campaign Unavailable"), lastSignal());
    }

    @Test
    public void greedyGameAdUnitsLoadThroughTheProcessor() throws Exception {
        // GreedyGame's own interstitial goes through AdProcessor as well; this listener writes
        // each load, open, close and failure into results.
        GGInterstitialAd interstitial = new GGInterstitialAd(app, "unit-1");
        interstitial.setListener(new GGInterstitialEventsListener() {
            public void onAdLoaded() { results.add("loaded"); }
            public void onAdLoadFailed(AdErrors error) { results.add(error.getMessage()); }
            public void onAdClosed() { results.add("closed"); }
            public void onAdOpened() { results.add("opened"); }
            public void onAdShowFailed() { results.add("show failed"); }
        });
        interstitial.loadAd();
        await(1);
        // Showing gives two events, opened then closed, hence await(3).
        interstitial.show();
        await(3);
        // With GreedyGame no-fill on, the next load fails with the campaign id error, not a plain
        // no-fill message.
        GreedyGameAds.noFill = true;
        interstitial.loadAd();
        await(4);
        assertEquals(Arrays.asList("loaded", "opened", "closed", "Campaign Id is not valid"), results);

        // Reset here because tearDown only runs after the whole test, and the view load below must
        // succeed.
        GreedyGameAds.noFill = false;
        GGAdview view = new GGAdview(app);
        view.setUnitId("unit-2");
        view.loadAd(new AdLoadCallback() {
            public void onAdLoaded() { results.add("view loaded"); }
            public void onAdLoadFailed(AdErrors error) { results.add(error.getMessage()); }
            public void onUiiOpened() { }
            public void onReadyForRefresh() { }
            public void onUiiClosed() { }
        });
        await(5);
        assertEquals("view loaded", results.get(4));
        // The loaded view's first child is a TextView reading "Ad " plus the unit id.
        assertEquals("Ad unit-2", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
