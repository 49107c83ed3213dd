/*
 * Shows a list of strings, one per row, each with a close icon. Binding applies the regular
 * typeface and the NIGHTMODE color choice. It then wires the name to ListItemClickListener and the
 * icon to TabRemoveListener, both given this adapter and the row position. TabRemoveListener later
 * reads items through that adapter to find which string to remove from WebViewActivity.openedTabs.
 * items is the caller's list, held without copying, so the caller must notify the adapter after
 * changing it.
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

import com.welvovel.newghds1_app.Activities.SplashActivity;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

public class OpenedTabsAdapter extends RecyclerView.Adapter {
    public View inflatedView;
    public Context context;
    public ItemClickListener listener;
    public ArrayList<String> items;
    public TabViewHolder holder;

    public OpenedTabsAdapter(Context context, ArrayList<String> items) {
        try {
            this.items = items;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView cancelIcon;
        public TextView nameText;

        public TabViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.linknametv);
            this.cancelIcon = view.findViewById(R.id.canceltabiv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            this.inflatedView = LayoutInflater.from(this.context).inflate(R.layout.single_item_recycler_openedtabs, parent, false);
            this.holder = new TabViewHolder(this.inflatedView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, the exception is only printed and the holder from an earlier call,
        // or null, is returned.
        return this.holder;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        holder.nameText.setText(this.items.get(position));
        holder.nameText.setTypeface(SplashActivity.regularTypeface);
        new Preferences(this.context);
        // Only the text "true", in any case, selects night mode and darktext; a missing or other
        // value selects lighttext.
        boolean isNightMode = Boolean.valueOf(Preferences.getValue("NIGHTMODE"));
        Resources resources = this.context.getResources();
        int textColorId = R.color.darktext;
        if (!isNightMode) {
            textColorId = R.color.lighttext;
        }
        holder.nameText.setTextColor(resources.getColor(textColorId));
        // Both listeners keep the bind-time position.
        holder.nameText.setOnClickListener(new ListItemClickListener(this, position));
        holder.cancelIcon.setOnClickListener(new TabRemoveListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Contract for reporting a row tap, carrying the tapped view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
