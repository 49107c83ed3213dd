/*
 * Builds the settings screen from AppData and Preferences: a night-mode switch that saves and
 * recolours at once, a default-browser row that opens a chooser dialog, and a row per category for
 * showing or hiding. Every colour change goes through applyColours, which rereads NIGHTMODE and
 * relies on views and the adapter set up earlier in onCreate. The nested row click, dialog loader
 * and chosen listener hand the screen down through fields, so the dialog can reach browsers and
 * the browser row.
 */
package com.welvovel.newghds1_app.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvovel.newghds1_app.Models.AppData;
import com.welvovel.newghds1_app.Models.DBSocialMediaModel;
import com.welvovel.newghds1_app.Models.DefaultBrowserModel;
import com.welvovel.newghds1_app.Models.ShowHideSocialMediaModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import app.adapters.DefaultBrowserAdapter;
import app.adapters.ShowHideSocialMediaAdapter;
import app.utils.Preferences;

/**
 * Night mode, the default browser, and which categories Mainpage shows.
 */
public class SettingsActivity extends AppCompatActivity {
    public Preferences preferences;
    public ArrayList<DefaultBrowserModel> browsers;
    public TextView defaultBrowserText;
    public ImageView defaultBrowserIcon;
    public ShowHideSocialMediaAdapter showHideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Built before the static reads below.
        preferences = new Preferences(this);
        AppData data = AppData.load(this);
        browsers = data.browsers;

        Switch nightModeSwitch = findViewById(R.id.nightmodeswitch);
        nightModeSwitch.setTypeface(SplashActivity.regularTypeface);
        // setChecked runs before the listener is set. That way, restoring the saved state neither
        // writes it back nor calls applyColours before defaultBrowserText and showHideAdapter
        // exist.
        nightModeSwitch.setChecked(Preferences.getBoolean("NIGHTMODE"));
        nightModeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // Stored as the text "true" or "false"; every screen reads it back with getBoolean.
            Preferences.putValue("NIGHTMODE", String.valueOf(isChecked));
            applyColours();
        });

        // The saved browser, or the first one until the user chooses.
        DefaultBrowserModel browser = Preferences.getObject("DEFAULTBROWSURL", DefaultBrowserModel.class);
        if (browser == null) {
            // Needs at least one browser in the data file; an empty list throws here.
            browser = browsers.get(0);
        }
        defaultBrowserText = findViewById(R.id.defaultbrowsertv);
        defaultBrowserIcon = findViewById(R.id.defaultbrowseriv);
        defaultBrowserText.setTypeface(SplashActivity.regularTypeface);
        defaultBrowserText.setText(browser.getBrowsername());
        Glide.with(this).load(browser.getImage()).into(defaultBrowserIcon);
        // The row click holds this screen so the dialog it builds can read browsers.
        findViewById(R.id.defaultbrowserlayout).setOnClickListener(new DefaultBrowserRowClick(this));

        ArrayList<ShowHideSocialMediaModel> rows = new ArrayList<>();
        for (DBSocialMediaModel category : data.categories) {
            // Every row is built selected, meaning shown, under the category's name from the data
            // file.
            rows.add(new ShowHideSocialMediaModel(category.getCategory_name(), true));
        }
        RecyclerView showHideList = findViewById(R.id.showhiderv);
        showHideList.setLayoutManager(new LinearLayoutManager(this));
        showHideAdapter = new ShowHideSocialMediaAdapter(rows, this);
        showHideList.setAdapter(showHideAdapter);
        // Called last because it touches defaultBrowserText and showHideAdapter, both set just
        // above.
        applyColours();
    }

    /** Colours the screen for the current NIGHTMODE and rebinds the list so its rows follow. */
    public void applyColours() {
        boolean isNightMode = Preferences.getBoolean("NIGHTMODE");
        findViewById(R.id.mainlayout).setBackgroundColor(getResources().getColor(isNightMode ? R.color.darkbg : R.color.lightbg));
        int textColor = getResources().getColor(isNightMode ? R.color.darktext : R.color.lighttext);
        ((TextView) findViewById(R.id.nightmodeswitch)).setTextColor(textColor);
        defaultBrowserText.setTextColor(textColor);
        showHideAdapter.notifyDataSetChanged();
    }

    /** The default browser row: opens the chooser dialog. */
    public static class DefaultBrowserRowClick implements View.OnClickListener {
        public final SettingsActivity outerActivity;

        public DefaultBrowserRowClick(SettingsActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public void onClick(View v) {
            // A fresh dialog and adapter are built on each tap.
            new BrowserDialogLoader(this).show();
        }

        /** Builds the dialog listing every browser of the data file. */
        public static class BrowserDialogLoader {
            public final DefaultBrowserRowClick rowClick;

            public BrowserDialogLoader(DefaultBrowserRowClick rowClick) {
                this.rowClick = rowClick;
            }

            public void show() {
                // The row click is the only path back to the screen from here.
                SettingsActivity activity = rowClick.outerActivity;
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_default_browser);
                RecyclerView recyclerView = dialog.findViewById(R.id.browserrv);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // Night mode is read when the dialog is built, so toggling it later doesn't
                // recolour an open dialog.
                recyclerView.setBackgroundColor(activity.getResources().getColor(Preferences.getBoolean("NIGHTMODE") ? R.color.darkbg : R.color.lightbg));
                // The adapter lists the browsers that AppData gave onCreate.
                DefaultBrowserAdapter adapter = new DefaultBrowserAdapter(activity, activity.browsers);
                // DefaultBrowserClickListener does the saving, through this listener's fields.
                adapter.listener = new BrowserChosenListener(this, dialog);
                recyclerView.setAdapter(adapter);
                dialog.show();
            }

            /** Links a browser tap back to the dialog and, through loader, to the screen. */
            public static class BrowserChosenListener implements DefaultBrowserAdapter.OnBrowserClickListener {
                public final BrowserDialogLoader loader;
                public final Dialog dialog;

                public BrowserChosenListener(BrowserDialogLoader loader, Dialog dialog) {
                    this.loader = loader;
                    this.dialog = dialog;
                }
            }
        }
    }
}
