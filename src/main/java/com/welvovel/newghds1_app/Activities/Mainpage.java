/*
 * Builds the home screen: a three-column category grid with a search filter, a horizontal social
 * list, settings and market buttons, and the primary native ads. onCreate wires views and
 * listeners once. onResume reloads AppData and the hidden names each time, drops hidden categories
 * and replaces both adapters. Taps are caught on attached row views and mapped through the current
 * adapter's items to openLinks, which sends the entry's name and links to ListDetilasActivity.
 */
package com.welvovel.newghds1_app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.welvovel.newghds1_app.Models.AppData;
import com.welvovel.newghds1_app.Models.DBSocialMediaModel;
import com.welvovel.newghds1_app.R;
import com.welvovel.newghds1_app.market.ExitDialogActivity;
import com.welvovel.newghds1_app.market.MarketActivity;

import java.util.ArrayList;

import app.adapters.AppCategoryAdapter;
import app.adapters.SocialMediaAdapter;
import app.utils.HiddenCategoryStore;
import app.utils.Preferences;
import ui.ads.NativeAdManager;

/**
 * The main screen: the shown categories with a search field, the social media entries, and the
 * primary native ad. Tapping an entry opens its links in ListDetilasActivity.
 */
public class Mainpage extends AppCompatActivity {
    public RecyclerView categoryList, socialList;
    public AppCategoryAdapter categoryAdapter;
    public SocialMediaAdapter socialAdapter;
    public EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        // Built before the static Preferences reads in onResume.
        new Preferences(this);
        categoryList = findViewById(R.id.categoryrv);
        categoryList.setLayoutManager(new GridLayoutManager(this, 3));
        socialList = findViewById(R.id.socialrv);
        socialList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapters set no click listener on their rows, so each row gets one when it is attached.
        openOnTap(categoryList);
        openOnTap(socialList);

        searchText = findViewById(R.id.searchet);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter made by the latest onResume with the whole current text, not
                // just the change.
                categoryAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.settingsbtn).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.marketbtn).setOnClickListener(v -> startActivity(new Intent(this, MarketActivity.class)));

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LinearLayout nativeSmallLayout = findViewById(R.id.native_small_container);
        new NativeAdManager(this).loadPrimaryNativeAds(nativeAdLayout, nativeSmallLayout);
    }

    /**
     * Lists are rebuilt on every return, so a change made in settings (night mode, hidden
     * categories) shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isNightMode = Preferences.getBoolean("NIGHTMODE");
        findViewById(R.id.mainlayout).setBackgroundColor(getResources().getColor(isNightMode ? R.color.darkbg : R.color.lightbg));

        // AppData.load reads the asset anew on each resume and throws IllegalStateException if it
        // can't.
        AppData data = AppData.load(this);
        // A null result means nothing is hidden. Only categories are filtered; the social list is
        // always shown whole.
        ArrayList<String> hidden = new HiddenCategoryStore().getHiddenCategories(this);
        ArrayList<DBSocialMediaModel> categories = new ArrayList<>();
        for (DBSocialMediaModel category : data.categories) {
            // Hidden names are stored title-cased; title-casing only changes case, so comparing
            // the raw name ignoring case is the same test.
            boolean isHidden = false;
            if (hidden != null) {
                for (String name : hidden) {
                    // For example, a stored "News" matches a category named "news" or "NEWS",
                    // which is then left out. The break stops at the first match.
                    if (name.equalsIgnoreCase(category.getCategory_name())) {
                        isHidden = true;
                        break;
                    }
                }
            }
            if (!isHidden) {
                categories.add(category);
            }
        }
        // New adapters replace the old ones on every resume, which is why the tap handler reads
        // categoryAdapter and socialAdapter at tap time instead of keeping them.
        categoryAdapter = new AppCategoryAdapter(this, categories);
        categoryList.setAdapter(categoryAdapter);
        socialAdapter = new SocialMediaAdapter(this, data.social);
        socialList.setAdapter(socialAdapter);
        // A query typed before leaving still applies to the rebuilt list.
        categoryAdapter.filter(searchText.getText().toString());
    }

    /**
     * Gives each row a click handler when it attaches and removes it when it detaches, so a
     * recycled row never keeps an old handler. The handler tells the lists apart by comparing with
     * categoryList, so it serves only categoryList and socialList.
     */
    public void openOnTap(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    // NO_POSITION comes back for a row being removed or not yet laid out, and such
                    // a tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // position indexes items directly, so items has to list exactly the rows the
                    // adapter shows, in order, including after a search filter.
                    ArrayList<DBSocialMediaModel> items = recyclerView == categoryList ? categoryAdapter.items : socialAdapter.items;
                    openLinks(items.get(position));
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void openLinks(DBSocialMediaModel entry) {
        Intent intent = new Intent(this, ListDetilasActivity.class);
        intent.putExtra("name", entry.getCategory_name());
        // getLinks returns an ArrayList, so putExtra takes the Serializable overload; a null list
        // travels as null.
        intent.putExtra("links", entry.getLinks());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes this screen.
        startActivity(new Intent(this, ExitDialogActivity.class));
    }
}
