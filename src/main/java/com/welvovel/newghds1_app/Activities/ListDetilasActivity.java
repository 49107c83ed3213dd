/*
 * Shows a category's title and links from the Intent that Mainpage.openLinks builds. Colours come
 * from the night mode read once in onCreate. This screen is passed to the adapter as its
 * ItemClickCallback.
 */
package com.welvovel.newghds1_app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovel.newghds1_app.Models.CategoryDataLinkModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import app.adapters.CategoryListAdapter;
import app.interfaces.ItemClickCallback;
import app.utils.Preferences;

/**
 * Lists one entry's links. A tap goes through TestAdActivity (request 1000, started by
 * CategoryItemClickListener), and its result opens the selected link in WebViewActivity.
 */
public class ListDetilasActivity extends AppCompatActivity implements ItemClickCallback {
    /** Set by CategoryItemClickListener before the ad screen opens. */
    public String selectedCategoryLink;
    public String where;
    public CategoryListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detilas);
        // Built before the static getBoolean read, as the other screens do; the object itself is
        // not kept.
        new Preferences(this);
        boolean isNightMode = Preferences.getBoolean("NIGHTMODE");
        findViewById(R.id.mainlayout).setBackgroundColor(getResources().getColor(isNightMode ? R.color.darkbg : R.color.lightbg));

        TextView title = findViewById(R.id.titletv);
        title.setText(getIntent().getStringExtra("name"));
        title.setTypeface(SplashActivity.boldTypeface);
        title.setTextColor(getResources().getColor(isNightMode ? R.color.darktext : R.color.lighttext));

        // The links arrive as a Serializable extra (an ArrayList of Serializable
        // CategoryDataLinkModel), so the cast is unchecked and depends on what Mainpage put there.
        ArrayList<CategoryDataLinkModel> links = (ArrayList<CategoryDataLinkModel>) getIntent().getSerializableExtra("links");
        RecyclerView recyclerView = findViewById(R.id.linksrv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, links, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code opens the link, a cancelled ad
        // screen included.
        if (requestCode == 1000) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // selectedCategoryLink has to be set before the ad screen starts, or a null extra is
            // sent.
            intent.putExtra("link", selectedCategoryLink);
            startActivity(intent);
        }
    }
}
