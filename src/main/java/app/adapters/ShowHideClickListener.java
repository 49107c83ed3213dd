/*
 * Syncs a category checkbox with the stored hidden-category list. Unchecking adds the category's
 * title-cased name to that list, and checking removes it. The list is saved back through the
 * adapter's HiddenCategoryStore. The checkbox tag, set by the adapter at bind time, is the row's
 * model, and the adapter's item at position is updated as well.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.welvovel.newghds1_app.Models.ShowHideSocialMediaModel;

import java.util.ArrayList;
import java.util.List;

import app.utils.HiddenCategoryStore;

public class ShowHideClickListener implements View.OnClickListener {

    public final ShowHideSocialMediaAdapter adapter;
    public final int position;
    public final int categoryIndex;

    public ShowHideClickListener(ShowHideSocialMediaAdapter adapter, int position, int categoryIndex) {
        this.adapter = adapter;
        this.position = position;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // When bound by ShowHideSocialMediaAdapter, the tag and items.get(position) are the same
        // object, so both setSelected calls set one flag.
        ShowHideSocialMediaModel model = (ShowHideSocialMediaModel) checkBox.getTag();
        model.setSelected(checkBox.isChecked());
        adapter.items.get(position).setSelected(checkBox.isChecked());
        if (!checkBox.isChecked()){
                // Uses the same title-casing the adapter shows, so the stored name matches the
                // equalsIgnoreCase check made when rows are bound.
                String categoryName = adapter.toTitleCase(adapter.items.get(categoryIndex).getCategory_name());

                HiddenCategoryStore hiddenCategoryStore=adapter.store;
                Context context = adapter.context;
                ArrayList<String> hiddenCategories = hiddenCategoryStore.getHiddenCategories(context);

                List<String> names;
                if (hiddenCategories == null) {
                    names = new ArrayList<>();
                } else {
                    names = hiddenCategories;
                }

                // add does not check for an existing entry, so unchecking the same category again
                // stores its name a second time.
                names.add(categoryName);

                hiddenCategoryStore.saveHiddenCategories(context, names);

        } else if (checkBox.isChecked()){

            String categoryName= adapter.toTitleCase(adapter.items.get(categoryIndex).getCategory_name());
            HiddenCategoryStore hiddenCategoryStore=adapter.store;
            Context context = adapter.context;
            ArrayList<String> hiddenCategories = hiddenCategoryStore.getHiddenCategories(context);

            if (hiddenCategories != null) {
                // remove(Object) drops only the first equal entry. When there is no stored list,
                // nothing is removed or saved.
                hiddenCategories.remove(categoryName);

                hiddenCategoryStore.saveHiddenCategories(context, hiddenCategories);
            }
        }

    }
}
