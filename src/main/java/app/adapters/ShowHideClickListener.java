package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.welvovel.newghds1_app.Models.ShowHideSocialMediaModel;

import java.util.ArrayList;
import java.util.List;

import app.utils.HiddenCategoryStore;

/**
 * Keeps the checkbox, the row model and the stored hidden-category list in step when a category is
 * toggled. Unchecked means hidden.
 */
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
        CheckBox chk = (CheckBox) v;
        // The tag is the row's model, set in onBindViewHolder.
        ShowHideSocialMediaModel modelList = (ShowHideSocialMediaModel) chk.getTag();
        modelList.setSelected(chk.isChecked());
        adapter.items.get(position).setSelected(chk.isChecked());
        if (!chk.isChecked()){
                // The name is stored title-cased, the form onBindViewHolder compares against,
                // ignoring case.
                String quoterCatName = adapter.toTitleCase(adapter.items.get(categoryIndex).getCategory_name());

                HiddenCategoryStore hiddenCategoryStore=adapter.store;
                Context context = adapter.context;
                ArrayList<String> selectedCatList = hiddenCategoryStore.getHiddenCategories(context);

                List<String> arrayList;
                // With no stored list yet, a new one is started.
                if (selectedCatList == null) {
                    arrayList = new ArrayList<>();
                } else {
                    arrayList = selectedCatList;
                }

                arrayList.add(quoterCatName);

                hiddenCategoryStore.saveHiddenCategories(context, arrayList);

        } else if (chk.isChecked()){

            String quoterCatName= adapter.toTitleCase(adapter.items.get(categoryIndex).getCategory_name());
            HiddenCategoryStore hiddenCategoryStore=adapter.store;
            Context context = adapter.context;
            ArrayList<String> selectedCatList = hiddenCategoryStore.getHiddenCategories(context);

            // With no stored list there is nothing to unhide, so nothing is saved.
            if (selectedCatList != null) {
                selectedCatList.remove(quoterCatName);

                hiddenCategoryStore.saveHiddenCategories(context, selectedCatList);
            }
        }

    }
}
