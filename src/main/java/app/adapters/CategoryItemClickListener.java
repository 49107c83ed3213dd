/*
 * Handles a tap on one category row. It stores the row's category link on the hosting list
 * activity and sets its flow marker to "start". It then opens the intermediate ad screen for a
 * result, so the activity holds the chosen link while that screen runs.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.welvovel.newghds1_app.Activities.ListDetilasActivity;
import com.welvovel.newghds1_app.Activities.TestAdActivity;
import com.welvovel.newghds1_app.Models.CategoryDataLinkModel;

import app.interfaces.ItemClickCallback;

public class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryListAdapter adapter;
    public final int position;
    public final CategoryDataLinkModel model;

    public CategoryItemClickListener(CategoryListAdapter adapter, int position, CategoryDataLinkModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ItemClickCallback callback = adapter.listener;
        String categoryLink = model.getCategory_link();
        // The adapter's callback must be a ListDetilasActivity; any other ItemClickCallback makes
        // this cast throw ClassCastException.
        ListDetilasActivity activity = (ListDetilasActivity) callback;
        activity.selectedCategoryLink = categoryLink;
        activity.where = "start";
        Intent intent = new Intent(activity, TestAdActivity.class);
        intent.putExtra("where", "start");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        // Android passes request code 1000 back to the activity's onActivityResult when the ad
        // screen finishes.
        activity.startActivityForResult(intent, 1000);
    }
}
