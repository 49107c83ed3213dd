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

/**
 * Binds like AppCategoryAdapter but has no filtering. items is the caller's list, used by
 * reference.
 */
public class SocialMediaAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<DBSocialMediaModel> items;

    public SocialMediaAdapter(Context context2, ArrayList<DBSocialMediaModel> arrayList) {
        try {
            this.items = arrayList;
            this.context = context2;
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

    public View view2;
    public SocialViewHolder holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            // Uses the social row layout. attachToRoot is false because RecyclerView attaches the
            // row.
            this.view2 = LayoutInflater.from(this.context).inflate(R.layout.single_item_recycler_social, viewGroup, false);
            this.holder = new SocialViewHolder(this.view2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.holder;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SocialViewHolder holder = (SocialViewHolder) viewHolder;
        DBSocialMediaModel dBSocialMediaModel = this.items.get(i);
        // Capitalize the first letter of each word of the category name
        String[] split = dBSocialMediaModel.getCategory_name().toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < split.length; i2++) {
            String str = split[i2];
            // A space goes before each non-empty word after the first.
            if (i2 > 0 && str.length() > 0) {
                sb.append(" ");
            }
            if (str.length() > 0) {
                sb.append(str.substring(0, 1).toUpperCase() + str.substring(1));
            }
        }
        holder.nameView.setText(sb.toString());
        // The regular typeface is used here, where the category adapter uses bold.
        holder.nameView.setTypeface(SplashActivity.regularTypeface);
        Glide.with(this.context).load(dBSocialMediaModel.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(holder.iconView);
        new Preferences(this.context);
        // Boolean.valueOf gives true only for "true" in any case. A missing value means day
        // colours.
        boolean isNightMode = Boolean.valueOf(Preferences.getValue("NIGHTMODE"));
        Resources resources = this.context.getResources();
        // Night mode uses darktext and day mode uses lighttext, as the resources are named.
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
