/*
 * Shows each category as a row with a checkbox in a RecyclerView. A row is unchecked when its
 * title-cased name appears in the HiddenCategoryStore list and checked otherwise. Each bind reads
 * the night-mode flag for colours, tags the checkbox with the row's model and attaches a
 * ShowHideClickListener that writes changes back to the store. The adapter owns one store and
 * exposes toTitleCase, so the listener saves names in the form the bind step compares.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Models.ShowHideSocialMediaModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.HiddenCategoryStore;
import app.utils.Preferences;

public class ShowHideSocialMediaAdapter extends RecyclerView.Adapter {
    public List<ShowHideSocialMediaModel> items ;
    public Context context;

    public HiddenCategoryStore store;

    public ShowHideSocialMediaAdapter(List<ShowHideSocialMediaModel> singleRowItems, Context context) {
        this.items = singleRowItems;
        this.context = context;
        // One store per adapter, reached by every ShowHideClickListener through this public field.
        store = new HiddenCategoryStore();
    }

    public static class ShowHideViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public LinearLayout linearLayout;

        public CheckBox checkBox;

        public ShowHideViewHolder(@NonNull  View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            linearLayout=itemView.findViewById(R.id.linearlayout);
            checkBox=itemView.findViewById(R.id.chkSelected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        ShowHideSocialMediaAdapter.ShowHideViewHolder holder=null;
        // Inflated with a null parent, so the layout_width and layout_height of the row layout's
        // root are not applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row,null);
        holder=new ShowHideSocialMediaAdapter.ShowHideViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        final ShowHideSocialMediaAdapter.ShowHideViewHolder rowHolder= (ShowHideSocialMediaAdapter.ShowHideViewHolder) holder;
        rowHolder.nameText.setText(toTitleCase(items.get(position).getCategory_name()));
        rowHolder.nameText.setTypeface(SplashActivity.regularTypeface);

        // This value from the model is overwritten below by the hidden-list check, so the store
        // decides what the box finally shows.
        rowHolder.checkBox.setChecked(items.get(position).getSelected());
        // The tag lets ShowHideClickListener reach the model from the clicked view alone.
        rowHolder.checkBox.setTag(items.get(position));

        new Preferences(context);
        Boolean darkmode = Preferences.getBoolean("NIGHTMODE");

        // True gives darkbg behind the row and darktext for the name; false gives lightbg and
        // lighttext.
        if(darkmode){
            rowHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.darkbg));
            rowHolder.nameText.setTextColor(context.getResources().getColor(R.color.darktext));

        }
        else{
            rowHolder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.lightbg));
            rowHolder.nameText.setTextColor(context.getResources().getColor(R.color.lighttext));
        }
        String categoryName = toTitleCase(items.get(position).getCategory_name());

        HiddenCategoryStore hiddenCategoryStore=store;
        Context context = this.context;
        // The stored list is read again for every row bound; a null list leaves every row visible.
        ArrayList<String> hiddenCategories = hiddenCategoryStore.getHiddenCategories(context);
        Boolean isHidden = false;
        if (hiddenCategories != null) {
            for (String hiddenName:hiddenCategories) {
                // Matching ignores case, so a stored "LIVE TV" still hides a row whose title-cased
                // name is "Live Tv".
                if(categoryName.equalsIgnoreCase(hiddenName)) {
                    Log.d("Check", hiddenName + "");
                    isHidden = true;
                    break;
                }
            }
        }
        // Hidden categories are shown unchecked
        if(isHidden)
        {
            rowHolder.checkBox.setChecked(false);
        }
        else {
            rowHolder.checkBox.setChecked(true);
        }

        // The same position is passed as both row and category index, so the listener updates and
        // names the same item.
        rowHolder.checkBox.setOnClickListener(new ShowHideClickListener(this,position,position));
    }

    /**
     * Lowercases, splits on single spaces and capitalises each word, e.g. "LIVE tv" gives "Live
     * Tv". An empty name, a leading space or a double space yields an empty word, which is
     * skipped.
     */
    public final String toTitleCase(String givenString) {
        String[] words = givenString.toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }

            if (word.length() > 0) {
                // Only the first character is uppercased; the rest keeps the lowercasing done
                // before the split.
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
