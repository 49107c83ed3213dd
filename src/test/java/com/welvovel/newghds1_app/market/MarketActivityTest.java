/*
 * Tests MarketActivity against a local file server that serves a JSON app list from a temporary
 * folder. The checks cover the pager, the list, the banner ads, the back button and the
 * no-internet dialog. openWithList writes the body under the path the screen loads, starts the
 * server and builds the activity. It then polls until the list has an adapter or the activity has
 * logged under its own tag, which is how a failed load shows up. reset runs after each test and
 * clears AdConfig.appList and the shared ad objects, because the activity fills that list and the
 * next test reads its size.
 */
package com.welvovel.newghds1_app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvovel.newghds1_app.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.config.AdConfig;
import server.StubFileServer;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void reset() {
        AdConfig.appList = new ArrayList<>();
        AdConfig.adController = null;
        AdConfig.interstitialManager = null;
        AdConfig.openAd = null;
    }

    /** Serves body (none: a 404) as the app list, opens the screen and waits for the result. */
    private MarketActivity openWithList(String body) throws Exception {
        // A new folder on every call, so a later call never serves the body written by an earlier
        // one.
        File root = folder.newFolder();
        if (body != null) {
            // Parent folders are created first, because the list sits three folders below the
            // server root.
            File list = new File(root, "api/main/app_list_api/get_app_list.json");
            list.getParentFile().mkdirs();
            Files.write(list.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
        // With a null body nothing was written under root, so the request finds no file, which the
        // doc comment above calls a 404.
        StubFileServer.start(root);
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // Up to 500 rounds of 20 ms, about ten seconds; the loop ends once an adapter is set
        // (success) or a MarketActivity log entry appears (failure).
        for (int i = 0; i < 500 && activity.recyclerView.getAdapter() == null
                && ShadowLog.getLogsForTag("MarketActivity").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    /**
     * One entry with name, icon and link; for example, app(2) gives the name "App 2" and a link
     * ending in /2, which the click check expects.
     */
    private static String app(int i) {
        return "{\"app_name\":\"App " + i + "\",\"app_icon\":\"https://images.example/" + i + ".png\","
                + "\"app_link\":\"https://apps.example/" + i + "\"}";
    }

    @Test
    public void showsTheAppsInTheAutoScrollingPagerAndTheList() throws Exception {
        MarketActivity activity = openWithList("{\"data\":[" + app(1) + "," + app(2) + "," + app(3) + "]}");
        assertEquals(3, AdConfig.appList.size());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertTrue(activity.facebookBannerContainer.getChildCount() + activity.googleBannerContainer.getChildCount() > 0);

        // Measuring and laying out the list at 480 by 800 pixels makes it bind its rows, so
        // getChildAt(1) is the second entry.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("App 2", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/2", open.getDataString());

        // The pager moves on by itself every few seconds and wraps around.
        assertEquals(0, activity.viewPager.getCurrentItem());
        // One INTERVAL_MS moves page 0 to 1; two more move it to 2 and then wrap from the last
        // page back to 0.
        ShadowLooper.idleMainLooper(AutoScrollViewPager.INTERVAL_MS, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.viewPager.getCurrentItem());
        ShadowLooper.idleMainLooper(2 * AutoScrollViewPager.INTERVAL_MS, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingBrokenOrEmptyListLeavesBothViewsEmpty() throws Exception {
        // null gives a 404, "not a list" is not a valid app list and the third has an empty data
        // array; each case must leave zero apps and no rows.
        for (String body : new String[]{null, "not a list", "{\"data\":[]}"}) {
            // openWithList stops waiting at the first MarketActivity log entry, so an entry left
            // from the previous round would end the wait at once.
            ShadowLog.clear();
            MarketActivity activity = openWithList(body);
            assertEquals(0, AdConfig.appList.size());
            assertEquals(0, activity.recyclerView.getChildCount());
            assertEquals(0, activity.viewPager.getChildCount());
            // Only the 404 case is required to leave the list without an adapter.
            if (body == null) {
                assertNull(activity.recyclerView.getAdapter());
            }
            activity.findViewById(R.id.img_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noInternetDialogRetryAndCancel() throws Exception {
        MarketActivity activity = openWithList("{\"data\":[" + app(1) + "]}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onInternetConnectivityChanged(false);
        assertTrue(activity.noInternetDialog.isShowing());
        activity.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertTrue(activity.noInternetDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(activity.noInternetDialog.isShowing());

        // While online, a false callback must not show the dialog, so the dialog follows the
        // actual network state rather than the argument.
        activity.onInternetConnectivityChanged(false);
        assertFalse(activity.noInternetDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onInternetConnectivityChanged(false);
        activity.noInternetDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.noInternetDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
