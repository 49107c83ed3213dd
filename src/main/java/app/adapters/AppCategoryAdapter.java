/*
 * Feeds a RecyclerView with category entries, each shown as an icon loaded by Glide and a
 * title-cased name colored by the stored NIGHTMODE preference. The constructor keeps the caller's
 * list as items, the list actually displayed, and copies its contents into allItems. filter
 * rebuilds items from that copy and refreshes the view, so getItemCount and onBindViewHolder
 * always read the filtered list.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.Preferences;

import com.bumptech.glide.Glide;
import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.Models.DBSocialMediaModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

public class AppCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<DBSocialMediaModel> allItems;
    /**
     * The caller's own list object, so filter's clear and adds change that list as well.
     */
    public ArrayList<DBSocialMediaModel> items;

    public AppCategoryAdapter(Context context, ArrayList<DBSocialMediaModel> items) {
        try {
            this.context = context;
            this.items = items;
            this.allItems = new ArrayList<>();
            this.allItems.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public AppViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.imageiv);
            this.nameView = view.findViewById(R.id.appnametv);
        }
    }

    public View inflatedView;
    public AppViewHolder holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            this.inflatedView = LayoutInflater.from(this.context).inflate(R.layout.single_item_recycler, parent, false);
            this.holder = new AppViewHolder(this.inflatedView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, the exception is only printed and the holder stored by an earlier
        // call, or null, is returned.
        return this.holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 3, 6 and so on get type 1; all other positions get type 0.
        return position % 3 != 0 ? 0 : 1;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        DBSocialMediaModel model = this.items.get(position);
        // Capitalize the first letter of each word of the category name
        String[] words = model.getCategory_name().toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        // Splitting on single spaces yields empty words for repeated spaces, and those are
        // skipped: "SOCIAL  media" becomes ["social", "", "media"] and is shown as "Social Media".
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }
            if (word.length() > 0) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        holder.nameView.setText(sb.toString());
        holder.nameView.setTypeface(SplashActivity.boldTypeface);
        Glide.with(this.context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(holder.iconView);
        new Preferences(this.context);
        // Boolean.valueOf yields true only for "true" in any case, so a missing value counts as
        // not night mode; night mode keeps darktext, otherwise lighttext is used.
        boolean isNightMode = Boolean.valueOf(Preferences.getValue("NIGHTMODE"));
        Resources resources = this.context.getResources();
        int textColorId = R.color.darktext;
        if (!isNightMode) {
            textColorId = R.color.lighttext;
        }
        holder.nameView.setTextColor(resources.getColor(textColorId));
    }

    public void filter(String query) {
        this.items.clear();
        // Matching is a case-sensitive substring test on the raw name, not the title-cased text:
        // "Media" matches "Social Media" but not "SOCIAL MEDIA". An empty query restores every
        // entry.
        if (query.isEmpty() || query.length() == 0 || query.equalsIgnoreCase("")) {
            this.items.addAll(this.allItems);
        } else if (query == "") {
            this.items.addAll(this.allItems);
        } else {
            for (int i = 0; i < this.allItems.size(); i++) {
                if (this.allItems.get(i).getCategory_name().contains(query)) {
                    this.items.add(this.allItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        System.out.println("AAAA Item Count " + this.items.size());
        return this.items.size();
    }
}
