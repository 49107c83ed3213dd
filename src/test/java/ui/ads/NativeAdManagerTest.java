/*
 * Checks which ad network NativeAdManager places in which of four containers for each mode string.
 * Every AdConfig id is a short token that the loaded ad echoes in its first text. Each helper
 * recreates the native layout, small group, bar and small containers under a fresh content view,
 * sets slotAdMode or primaryAdMode and runs one manager call. It then reads shown, which joins the
 * first text of each container with bars. So "Advertiser fn" means a Facebook ad from fbNativeId,
 * "Ad gb" a Google ad from googleBannerId, "Title ml" a MoPub ad and "Ad gg" a GreedyGame ad.
 * setUp and tearDown reset these statics and the noFill switches that all tests share.
 */
package ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MobileAds;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.general.GGAdview;
import com.mopub.common.MoPub;
import com.welvovel.newghds1_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.ads.AdController;
import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    /**
     * Same prefix-plus-id pattern as the short tokens, expected where a loader uses an id of its
     * own instead of one from AdConfig.
     */
    private static final String FB = "Advertiser CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    private static final String GOOGLE = "Ad ca-app-pub-3940256099942544/2247696110";
    private Activity activity;
    private NativeAdManager manager;
    private NativeAdLayout nativeLayout;
    private ViewGroup smallGroup, bar, small;

    @Before
    public void setUp() {
        // A bare Activity hosts the containers; no screen of the app is involved.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new NativeAdManager(activity);
        AdConfig.adMobNativeId = "gn";
        AdConfig.googleBannerId = "gb";
        AdConfig.fbNativeId = "fn";
        AdConfig.facebookBannerId = "fb";
        AdConfig.mopubLargeNativeId = "ml";
        AdConfig.mopubSmallNativeId = "ms";
        AdConfig.greedyGameNativeId = "gg";
        AdConfig.greedyGameSmallId = "gs";
        // Starting on "fb" makes the first mode-3 call pick Facebook, which the alternation checks
        // rely on.
        AdConfig.primaryNetworkTurn = "fb";
        freshContainers();
    }

    @After
    public void tearDown() {
        AdConfig.adMobNativeId = AdConfig.googleBannerId = AdConfig.fbNativeId = AdConfig.facebookBannerId = null;
        AdConfig.mopubLargeNativeId = AdConfig.mopubSmallNativeId = null;
        AdConfig.greedyGameNativeId = AdConfig.greedyGameSmallId = null;
        AdConfig.slotAdMode = AdConfig.primaryAdMode = null;
        AdConfig.primaryNetworkTurn = "fb";
        AdConfig.adController = null;
        MobileAds.noFill = AudienceNetworkAds.noFill = MoPub.noFill = GreedyGameAds.noFill = false;
        // Emptying this collection makes Google native ads come back with every asset for the next
        // test.
        MobileAds.missingAssets.clear();
    }

    private void freshContainers() {
        // Replacing the content view detaches the old containers and the fields point to new ones,
        // so late answers to an earlier load land in views that are no longer read.
        nativeLayout = new NativeAdLayout(activity);
        smallGroup = new LinearLayout(activity);
        bar = new LinearLayout(activity);
        small = new LinearLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        for (View v : Arrays.asList(nativeLayout, smallGroup, bar, small)) {
            root.addView(v);
        }
        activity.setContentView(root);
    }

    /** First text shown in each container: native layout | small group | bar | small. */
    private String shown() throws InterruptedException {
        // GreedyGame caches its assets on a worker thread before it answers on the main looper
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A GreedyGame view counts as pending while it has no children; the loop ends as soon
            // as neither small container has one, or after 100 rounds of 20 ms.
            if (!greedyPending(smallGroup) && !greedyPending(small)) {
                break;
            }
            Thread.sleep(20);
        }
        // For example, a Facebook native in the layout and a Google banner in small give
        // "Advertiser fn|||Ad gb".
        return firstText(nativeLayout) + "|" + firstText(smallGroup) + "|" + firstText(bar) + "|" + firstText(small);
    }

    private static boolean greedyPending(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof GGAdview && ((GGAdview) group.getChildAt(i)).getChildCount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first non-empty TextView text; a container with no text gives an
     * empty string, which shows as nothing between two bars.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    /**
     * Each helper recreates the containers first, so a result never includes views left from the
     * previous call.
     */
    private String slot(String mode) throws InterruptedException {
        freshContainers();
        AdConfig.slotAdMode = mode;
        manager.showAdsForSlot(nativeLayout, smallGroup, bar, small);
        return shown();
    }

    private String primaryBanner(String mode) throws InterruptedException {
        freshContainers();
        AdConfig.primaryAdMode = mode;
        manager.loadPrimaryAds(bar, smallGroup);
        return shown();
    }

    private String primaryNative(String mode) throws InterruptedException {
        freshContainers();
        AdConfig.primaryAdMode = mode;
        manager.loadPrimaryNativeAds(nativeLayout, smallGroup);
        return shown();
    }

    @Test
    public void showAdsForSlotFillsContainersByMode() throws Exception {
        // Mode 1 puts a Facebook native in the layout and a Google banner in small. Modes 2 and 4
        // move Google and Facebook ads into the other containers. Modes 5 and 6 use MoPub and
        // GreedyGame. "9" and "" behave as 1, and the empty mode is written back as "1".
        assertEquals("Advertiser fn|||Ad gb", slot("1"));
        assertEquals("|Ad gn|Advertiser fb|", slot("2"));
        assertEquals("Advertiser fn||Advertiser fb|", slot("3"));
        assertEquals("|Ad gn||Ad gb", slot("4"));
        assertEquals("|Title ml||Title ms", slot("5"));
        assertEquals("|Ad gg||Ad gs", slot("6"));
        assertEquals("Advertiser fn|||Ad gb", slot("9"));
        assertEquals("Advertiser fn|||Ad gb", slot(""));
        assertEquals("1", AdConfig.slotAdMode);
    }

    @Test
    public void loadPrimaryAdsPicksBannerByModeAndAlternates() throws Exception {
        // In these banner modes, 1 is Facebook in the bar and 2 is Google in the small group. 3
        // alternates through primaryNetworkTurn: first Facebook, which sets the turn to "Google",
        // then Google, which sets it back to "fb". 4 and 5 are MoPub and GreedyGame, and an
        // unknown mode acts as 1.
        assertEquals("||Advertiser fb|", primaryBanner("1"));
        assertEquals("|Ad gb||", primaryBanner("2"));
        assertEquals("||Advertiser fb|", primaryBanner("3"));
        assertEquals("Google", AdConfig.primaryNetworkTurn);
        assertEquals("|Ad gb||", primaryBanner("3"));
        assertEquals("fb", AdConfig.primaryNetworkTurn);
        assertEquals("|Title ms||", primaryBanner("4"));
        assertEquals("|Ad gs||", primaryBanner("5"));
        assertEquals("||Advertiser fb|", primaryBanner("x"));
    }

    @Test
    public void loadPrimaryNativeAdsPicksNativeByModeAndSharesTheTurn() throws Exception {
        assertEquals("Advertiser fn|||", primaryNative("1"));
        assertEquals("|Ad gn||", primaryNative("2"));
        assertEquals("Advertiser fn|||", primaryNative("3"));
        // A banner call takes Google's turn, so the next native call is Facebook's again
        assertEquals("|Ad gb||", primaryBanner("3"));
        assertEquals("Advertiser fn|||", primaryNative("3"));
        assertEquals("|Title ml||", primaryNative("4"));
        assertEquals("|Ad gg||", primaryNative("5"));
        assertEquals(900, smallGroup.getChildAt(0).getLayoutParams().height);
        // A null mode acts as 1 and is written back as "1".
        assertEquals("Advertiser fn|||", primaryNative(null));
        assertEquals("1", AdConfig.primaryAdMode);
    }

    @Test
    public void nothingLoadsWithoutNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network every loader skips, so all four containers stay empty whatever
        // the mode.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("|||", slot("4"));
        assertEquals("|||", primaryBanner("1"));
        assertEquals("|||", primaryNative("2"));
    }

    @Test
    public void adControllerShowsItsPreloadedAds() throws Exception {
        AdController controller = new AdController(activity);
        AdConfig.adController = controller;
        controller.loadBannerAds();
        controller.loadNativeAds();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = controller.adView;
        com.facebook.ads.NativeAd fbNative = controller.fbNativeAd;
        // With a controller set, Facebook and Google come from its preloaded ads. The bar receives
        // the very banner view it loaded. Its fbNativeAd is replaced after being taken.
        assertEquals("Advertiser fn||Advertiser fb|", slot("3"));
        assertSame(banner, bar.getChildAt(0));
        assertNotSame(fbNative, controller.fbNativeAd);
        // MoPub and GreedyGame stay local
        assertEquals("|Title ml||Title ms", slot("5"));
    }

    @Test
    public void noFillHandsOverToTheOtherNetwork() throws Exception {
        MobileAds.noFill = true;
        // With Google failing, mode 4 hands both Google slots to Facebook. The native moves from
        // the small group to the layout, and the banner moves from small to the bar.
        assertEquals("Advertiser fn||Advertiser fb|", slot("4"));
        freshContainers();
        manager = new NativeAdManager(activity);
        manager.loadGoogleNativeDark(smallGroup, nativeLayout);
        manager.loadGoogleBannerBlack(bar, small);
        // The black and dark loaders have no configured ids here, so they use their fixed ones
        assertEquals(FB + "|||" + FB, shown());
        // The dark fallback paints its Facebook native with R.color.darkbg.
        assertEquals(activity.getColor(R.color.darkbg), ((ColorDrawable) nativeLayout.getChildAt(0).getBackground()).getColor());

        MobileAds.noFill = false;
        AudienceNetworkAds.noFill = true;
        manager = new NativeAdManager(activity);
        // With Facebook failing instead, mode 3's Facebook slots go to Google: the native to the
        // small group and the banner to small.
        assertEquals("|Ad gn||Ad gb", slot("3"));
        freshContainers();
        manager = new NativeAdManager(activity);
        manager.loadFacebookNativeBlack(nativeLayout, smallGroup);
        manager.loadFacebookBannerDark(bar, small);
        assertEquals("|" + GOOGLE + "||" + GOOGLE, shown());
    }

    @Test
    public void whenBothNetworksFailTheHandOversStop() throws Exception {
        // With both networks failing, each failure could hand over to the other. Running at most
        // 50 tasks and then requiring an idle looper proves the chain of hand-overs ends.
        MobileAds.noFill = AudienceNetworkAds.noFill = true;
        AdConfig.slotAdMode = "4";
        manager.showAdsForSlot(nativeLayout, smallGroup, bar, small);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        assertEquals("|||", shown());
    }

    @Test
    public void mopubAndGreedyGameNoFillLeaveContainersEmpty() throws Exception {
        MoPub.noFill = true;
        GreedyGameAds.noFill = true;
        assertEquals("|||", slot("5"));
        // A MoPub no-fill adds nothing. GreedyGame instead keeps its empty views: the medium one
        // has a 500 max height and the small one is 250 high.
        assertEquals(0, smallGroup.getChildCount());
        assertEquals("|||", slot("6"));
        GGAdview medium = (GGAdview) smallGroup.getChildAt(0);
        assertEquals(500, medium.getAdsMaxHeight());
        assertEquals(250, ((GGAdview) small.getChildAt(0)).getLayoutParams().height);
    }

    @Test
    public void googleNativeHidesMissingIconPriceAndStore() throws Exception {
        manager.loadGoogleNative(smallGroup, nativeLayout);
        manager.loadGoogleBanner(small, bar);
        shadowOf(Looper.getMainLooper()).idle();
        // With all assets present, the Google native shows the price "Free", the store "Google
        // Play" and a visible icon, and the banner's logo image is set.
        assertEquals("Free", ((TextView) smallGroup.findViewById(R.id.ad_price)).getText().toString());
        assertEquals("Google Play", ((TextView) smallGroup.findViewById(R.id.ad_store)).getText().toString());
        assertEquals(View.VISIBLE, smallGroup.findViewById(R.id.ad_app_icon).getVisibility());
        assertTrue(((ImageView) small.findViewById(R.id.ivLogo)).getDrawable() != null);
        // The stand-in's video ends at once, and VideoCallback logs it
        assertTrue(ShadowLog.getLogsForTag("NativeAdManager").size() > 0);

        // Listing asset names makes the next Google ads arrive without them. The icon and logo are
        // then GONE, while price and store are only INVISIBLE and keep their space.
        MobileAds.missingAssets.addAll(Arrays.asList("icon", "price", "store"));
        manager.loadGoogleNative(smallGroup, nativeLayout);
        manager.loadGoogleBanner(small, bar);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading into the same group replaces its content rather than adding a second ad view.
        assertEquals(1, smallGroup.getChildCount());
        assertEquals(View.GONE, smallGroup.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, smallGroup.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, smallGroup.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.GONE, small.findViewById(R.id.ivLogo).getVisibility());
    }
}
