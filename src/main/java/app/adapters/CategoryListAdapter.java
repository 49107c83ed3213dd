/*
 * Feeds a RecyclerView with category rows. Each row shows the category name title-cased in the
 * bold splash typeface, coloured by the stored night-mode flag. Each row also carries a
 * CategoryItemClickListener bound to its model. Rows come from items, the list passed in, while
 * allItems is a separate list filled once at construction.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Models.CategoryDataLinkModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import app.utils.Preferences;
import app.interfaces.ItemClickCallback;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<CategoryDataLinkModel> items;
    /**
     * A distinct ArrayList filled from items in the constructor, so adding to or removing from
     * items afterwards does not change it; the elements themselves are shared.
     */
    public ArrayList<CategoryDataLinkModel> allItems;

    public ItemClickCallback listener;

    public CategoryListAdapter(Context context, ArrayList<CategoryDataLinkModel> items, ItemClickCallback listener) {

        // A null items list makes addAll throw NullPointerException, which is only printed.
        // listener then stays null because it is assigned after that line.
        try {
            this.context = context;
            this.items = items;
            this.allItems = new ArrayList<CategoryDataLinkModel>();
            this.allItems.addAll(items);
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = null;
        try {
            View view = LayoutInflater.from(this.context).inflate(R.layout.single_item_categorylist, parent, false);
            holder = new CategoryViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, the exception is only printed and null is returned.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        CategoryDataLinkModel model = this.items.get(position);
        // Same title-casing as ShowHideSocialMediaAdapter.toTitleCase. Empty words, from an empty
        // name or a leading or double space, are skipped.
        String[] words = model.getCategory_name().toLowerCase().split(" ");
        StringBuilder builder = new StringBuilder();
        // Example: "sports  NEWS" lowercases and splits into "sports", "" and "news". The empty
        // middle word adds neither text nor a space, giving "Sports News".
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                builder.append(" ");
            }
            if (word.length() > 0) {
                builder.append(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        holder.nameText.setText(builder.toString());
        holder.nameText.setTypeface(SplashActivity.boldTypeface);
        // The new instance is not kept; it is built before each static getBoolean read of
        // NIGHTMODE.
        new Preferences(this.context);
        Boolean darkmode = Preferences.getBoolean("NIGHTMODE");
        // True picks the darktext colour resource, false picks lighttext.
        if (darkmode) {
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.darktext));
        } else {
            holder.nameText.setTextColor(this.context.getResources().getColor(R.color.lighttext));
        }

        // A fresh listener is made on every bind with this position and model, so a recycled row
        // view always acts on the item it currently shows.
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position, model));

    }

    @Override
    public int getItemCount() {
        // Counts items, not allItems, so the row count follows the list passed in.
        return this.items.size();
    }

    /**
     * Holds the single name TextView found by R.id.txt_name in the row layout.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txt_name);
        }
    }



}
