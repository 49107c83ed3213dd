/*
 * Adapts a list of apps to RecyclerView rows inflated from item_market_app. All binding goes
 * through the static bind, which any view with the same ids can reuse. The list is held by
 * reference, so changes to it show after a notify call.
 */
package com.welvovel.newghds1_app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvovel.newghds1_app.Models.InterAdsModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

/**
 * The market's list rows: each app's icon and name; a tap opens the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final Context context;
    /**
     * Kept by reference rather than copied; getItemCount follows its current size.
     */
    public final ArrayList<InterAdsModel> apps;

    public AppListAdapter(Context context, ArrayList<InterAdsModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public AppViewHolder(View view) {
            super(view);
            // Found once per holder, although bind looks the same ids up again on the item view.
            iconView = view.findViewById(R.id.app_icon);
            nameView = view.findViewById(R.id.app_name);
        }
    }

    /** Fills an item view (a list row or a pager page) with the app and makes a tap open it. */
    public static void bind(Context context, View view, InterAdsModel app) {
        ((TextView) view.findViewById(R.id.app_name)).setText(app.getApp_name());
        // The launcher icon shows while the icon loads.
        Glide.with(context).load(app.getApp_icon()).placeholder(R.mipmap.ic_launcher).into((ImageView) view.findViewById(R.id.app_icon));
        // Set on every bind, so a recycled row opens the app it now shows, which the lambda
        // captures.
        view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_link()))));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // bind works on the item view, so the holder's own view fields are not used here.
        bind(context, holder.itemView, apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
