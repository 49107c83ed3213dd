/*
 * Feeds a RecyclerView with the given entries. Each row shows an icon loaded by Glide, with the
 * launcher icon as a placeholder, and the category name title-cased in the regular typeface. Text
 * color follows the NIGHTMODE preference, which is read again on every bind. The adapter holds the
 * caller's list directly, so changes to it appear only after the caller notifies the adapter.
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

public class SocialMediaAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<DBSocialMediaModel> items;

    public SocialMediaAdapter(Context context, ArrayList<DBSocialMediaModel> items) {
        try {
            this.items = items;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class SocialViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public SocialViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.imageiv);
            this.nameView = view.findViewById(R.id.appnametv);
        }
    }

    public View inflatedView;
    public SocialViewHolder holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            this.inflatedView = LayoutInflater.from(this.context).inflate(R.layout.single_item_recycler_social, parent, false);
            this.holder = new SocialViewHolder(this.inflatedView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A caught inflation failure is only printed, and the holder left by the previous call, or
        // null, is returned.
        return this.holder;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SocialViewHolder holder = (SocialViewHolder) viewHolder;
        DBSocialMediaModel model = this.items.get(position);
        // Capitalize the first letter of each word of the category name
        String[] words = model.getCategory_name().toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        // Empty words from repeated spaces are skipped, but a leading space survives: " news feed"
        // splits into ["", "news", "feed"] and becomes " News Feed". Trailing spaces vanish
        // because split drops trailing empty strings.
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
        holder.nameView.setTypeface(SplashActivity.regularTypeface);
        Glide.with(this.context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(holder.iconView);
        new Preferences(this.context);
        // True only for the text "true" in any case; night mode then keeps darktext, and anything
        // else, including a missing value, uses lighttext.
        boolean isNightMode = Boolean.valueOf(Preferences.getValue("NIGHTMODE"));
        Resources resources = this.context.getResources();
        int textColorId = R.color.darktext;
        if (!isNightMode) {
            textColorId = R.color.lighttext;
        }
        holder.nameView.setTextColor(resources.getColor(textColorId));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
