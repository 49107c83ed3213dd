/*
 * Opens the Intent's link in a JavaScript-enabled WebView and records it in the static tab list,
 * whose size shows at the top. Tapping the count builds a dialog of every recorded link. Choosing
 * one loads it in this screen's WebView and closes the dialog.
 */
package com.welvovel.newghds1_app.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import app.adapters.OpenedTabsAdapter;
import app.utils.Preferences;

/**
 * Shows a link in a WebView. Every link opened is kept as a tab in openedTabs, which the count
 * at the top lists in tabsDialog. The tab state is static, so it is shared by every instance.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Each onCreate appends here, duplicates and re-created screens included, and nothing here
     * removes entries, so the list lasts as long as the process.
     */
    public static ArrayList<String> openedTabs = new ArrayList<>();
    /**
     * Overwritten by each new screen, so it points at the latest one.
     */
    public static TextView tabCountText;
    public static Dialog tabsDialog;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String link = getIntent().getStringExtra("link");
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages the user follows stay in this WebView instead of leaving for another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);

        // Only onCreate adds; a link chosen from the tabs dialog is loaded but not added again.
        openedTabs.add(link);
        tabCountText = findViewById(R.id.tabcounttv);
        tabCountText.setTypeface(SplashActivity.boldTypeface);
        // The count is the size after adding, so the third link opened shows 3.
        tabCountText.setText("" + openedTabs.size());
        tabCountText.setOnClickListener(v -> showTabs());
    }

    public void showTabs() {
        // A new dialog on each tap. The static field then points at it, and the item listener
        // below dismisses that one.
        tabsDialog = new Dialog(this);
        tabsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tabsDialog.setContentView(R.layout.dialog_opened_tabs);
        RecyclerView recyclerView = tabsDialog.findViewById(R.id.tabsrv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new Preferences(this);
        recyclerView.setBackgroundColor(getResources().getColor(Preferences.getBoolean("NIGHTMODE") ? R.color.darkbg : R.color.lightbg));
        OpenedTabsAdapter adapter = new OpenedTabsAdapter(this, openedTabs);
        adapter.listener = (view, position) -> {
            // position indexes openedTabs directly, the same list the adapter was given.
            webView.loadUrl(openedTabs.get(position));
            tabsDialog.dismiss();
        };
        recyclerView.setAdapter(adapter);
        tabsDialog.show();
    }
}
