/*
 * Opens ListDetilasActivity with the extras it expects: a name and the first category's links from
 * AppData. Its RecyclerView is driven through ListTestSupport. The first test follows a tap
 * through the ad gate, a TestAdActivity started for result, on to the web view. The second checks
 * title-cased names and the text colour chosen by the stored night-mode setting.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.welvovel.newghds1_app.Models.AppData;
import com.welvovel.newghds1_app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import app.utils.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ListDetilasActivityTest {
    private ListDetilasActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDetilasActivity.class)
                .putExtra("name", "News")
                .putExtra("links", AppData.load(RuntimeEnvironment.getApplication()).categories.get(0).getLinks());
        return Robolectric.buildActivity(ListDetilasActivity.class, intent).setup().get();
    }

    @Test
    public void tapGoesThroughTheAdGateThenOpensTheLink() {
        ListDetilasActivity screen = open();
        ListTestSupport.row(screen.findViewById(R.id.linksrv), 1).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TestAdActivity.class.getName(), gate.intent.getComponent().getClassName());
        // The link is not opened straight away; only the result for request code 1000 lets it
        // through.
        assertEquals(1000, gate.requestCode);

        // Returning RESULT_OK with a "where" extra completes the gate, and the screen then starts
        // WebViewActivity with row 1's link.
        shadowOf(screen).receiveResult(gate.intent, Activity.RESULT_OK, new Intent().putExtra("where", "start"));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.reuters.com", web.getStringExtra("link"));
    }

    @Test
    public void namesAreTitleCasedInTheColoursNightModeSelects() {
        // Preferences must exist before the screen reads NIGHTMODE; an unset value reads as day
        // mode.
        new Preferences(RuntimeEnvironment.getApplication());
        ListDetilasActivity day = open();
        TextView name = ListTestSupport.row(day.findViewById(R.id.linksrv), 0).findViewById(R.id.txt_name);
        assertEquals("Bbc News", name.getText().toString());
        assertEquals(day.getColor(R.color.lighttext), name.getCurrentTextColor());

        // Only a screen opened after this must use the night colour; the day screen is not checked
        // again.
        Preferences.putValue("NIGHTMODE", "true");
        ListDetilasActivity night = open();
        name = ListTestSupport.row(night.findViewById(R.id.linksrv), 0).findViewById(R.id.txt_name);
        assertEquals(night.getColor(R.color.darktext), name.getCurrentTextColor());

        // A double space makes an empty word; the binding drops it and still shows the name
        // title-cased with a single space.
        night.adapter.items.get(0).category_name = "bbc  news";
        night.adapter.notifyDataSetChanged();
        name = ListTestSupport.row(night.findViewById(R.id.linksrv), 0).findViewById(R.id.txt_name);
        assertEquals("Bbc News", name.getText().toString());
    }
}
