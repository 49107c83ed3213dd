/*
 * Starts Mainpage fully and checks its category and social adapters, whose item lists are
 * readable, and the intents the screen starts. Hidden categories come from HiddenCategoryStore and
 * are written before the activity is built, so its first load already leaves them out. The names
 * helper turns an adapter's items into their category names for list comparisons.
 */
package com.welvovel.newghds1_app.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.welvovel.newghds1_app.Models.CategoryDataLinkModel;
import com.welvovel.newghds1_app.Models.DBSocialMediaModel;
import com.welvovel.newghds1_app.R;
import com.welvovel.newghds1_app.market.ExitDialogActivity;
import com.welvovel.newghds1_app.market.MarketActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.utils.HiddenCategoryStore;

@RunWith(RobolectricTestRunner.class)
public class MainpageTest {
    private static List<String> names(List<DBSocialMediaModel> items) {
        List<String> names = new ArrayList<>();
        for (DBSocialMediaModel m : items) names.add(m.getCategory_name());
        return names;
    }

    @Test
    public void showsCategoriesWithoutHiddenOnesAndSocialEntries() {
        // Saved before building the activity, because the list is filtered when the screen loads.
        new HiddenCategoryStore().saveHiddenCategories(RuntimeEnvironment.getApplication(), Arrays.asList("Sports"));
        Mainpage page = Robolectric.buildActivity(Mainpage.class).setup().get();
        // Four categories minus the hidden "Sports" leave three, in their stored order.
        assertEquals(Arrays.asList("News", "Shopping", "Live Tv"), names(page.categoryAdapter.items));
        assertEquals(Arrays.asList("Facebook", "Instagram", "Twitter"), names(page.socialAdapter.items));
        TextView name = ListTestSupport.row(page.categoryList, 2).findViewById(R.id.appnametv);
        assertEquals("Live Tv", name.getText().toString());
    }

    @Test
    public void namesWithEmptyWordsAreTitleCasedWithoutThem() {
        Mainpage page = Robolectric.buildActivity(Mainpage.class).setup().get();
        // Items are changed in place and notifyDataSetChanged rebinds them, so the asserts test
        // the binding's title-casing, not the data.
        page.categoryAdapter.items.get(0).category_name = "live  tv";
        page.socialAdapter.items.get(0).category_name = "";
        page.categoryAdapter.notifyDataSetChanged();
        page.socialAdapter.notifyDataSetChanged();
        TextView category = ListTestSupport.row(page.categoryList, 0).findViewById(R.id.appnametv);
        assertEquals("Live Tv", category.getText().toString());
        TextView social = ListTestSupport.row(page.socialList, 0).findViewById(R.id.appnametv);
        // An empty name stays empty and does not throw.
        assertEquals("", social.getText().toString());
    }

    @Test
    public void searchFiltersCategoriesAsTheUserTypes() {
        Mainpage page = Robolectric.buildActivity(Mainpage.class).setup().get();
        // Filtering is case sensitive: "Shop" matches Shopping but "shop" matches nothing, and an
        // empty query brings back all four categories, since nothing is hidden in this test.
        page.searchText.setText("Shop");
        assertEquals(Arrays.asList("Shopping"), names(page.categoryAdapter.items));
        page.searchText.setText("shop");
        assertEquals(0, page.categoryAdapter.getItemCount());
        page.searchText.setText("");
        assertEquals(4, page.categoryAdapter.getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAnEntryOpensItsLinks() {
        Mainpage page = Robolectric.buildActivity(Mainpage.class).setup().get();
        // Row 1 is Shopping; the tap starts ListDetilasActivity with the name and its links as
        // extras.
        ListTestSupport.row(page.categoryList, 1).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ListDetilasActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Shopping", next.getStringExtra("name"));
        // The links travel as a Serializable ArrayList, hence the unchecked cast.
        ArrayList<CategoryDataLinkModel> links = (ArrayList<CategoryDataLinkModel>) next.getSerializableExtra("links");
        assertEquals("https://www.amazon.com", links.get(0).getCategory_link());

        // The third social row passes its name the same way.
        ListTestSupport.row(page.socialList, 2).performClick();
        assertEquals("Twitter", shadowOf(page).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void buttonsOpenSettingsAndMarketAndBackOpensExitDialog() {
        Mainpage page = Robolectric.buildActivity(Mainpage.class).setup().get();
        page.findViewById(R.id.settingsbtn).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.marketbtn).performClick();
        assertEquals(MarketActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Back starts the exit dialog activity.
        page.onBackPressed();
        assertEquals(ExitDialogActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
