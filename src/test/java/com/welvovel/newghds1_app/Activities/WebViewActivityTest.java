/*
 * Opens WebViewActivity with "link" extras and checks the tab list. openedTabs, tabCountText and
 * tabsDialog are static fields shared by every instance, so each open adds a tab and the count
 * text follows the latest screen. clearTabs empties them after each test so counts start from
 * zero. showTabs taps the count to open the dialog and returns its list, whose rows are read
 * through ListTestSupport.row.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.welvovel.newghds1_app.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String FIRST = "https://www.bbc.com/news", SECOND = "https://www.espn.com";

    @After
    public void clearTabs() {
        // Without clearing, the next test would start with two tabs and its counts would be off.
        WebViewActivity.openedTabs.clear();
        WebViewActivity.tabCountText = null;
        WebViewActivity.tabsDialog = null;
    }

    private WebViewActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", link);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private RecyclerView showTabs() {
        // The tap opens the tab dialog; tabsDialog is only checked after that, so it must be set
        // by the click.
        WebViewActivity.tabCountText.performClick();
        assertTrue(WebViewActivity.tabsDialog.isShowing());
        return WebViewActivity.tabsDialog.findViewById(R.id.tabsrv);
    }

    @Test
    public void loadsTheLinkAndCountsTabsAndATabTapLoadsIt() {
        open(FIRST);
        WebViewActivity screen = open(SECOND);
        assertEquals(SECOND, shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals("2", WebViewActivity.tabCountText.getText().toString());

        // Row 0 holds the first link opened. Tapping its name loads it into the current screen's
        // webView and dismisses the dialog.
        ListTestSupport.row(showTabs(), 0).findViewById(R.id.linknametv).performClick();
        assertEquals(FIRST, shadowOf(screen.webView).getLastLoadedUrl());
        assertFalse(WebViewActivity.tabsDialog.isShowing());
    }

    @Test
    public void theCrossRemovesATabUpdatesTheCountAndClosesTheDialog() {
        open(FIRST);
        open(SECOND);
        // The cross on row 0 removes the first link, leaving only the second, so the count drops
        // to "1" and the dialog closes.
        ListTestSupport.row(showTabs(), 0).findViewById(R.id.canceltabiv).performClick();
        assertEquals(Arrays.asList(SECOND), WebViewActivity.openedTabs);
        assertEquals("1", WebViewActivity.tabCountText.getText().toString());
        assertFalse(WebViewActivity.tabsDialog.isShowing());
    }
}
