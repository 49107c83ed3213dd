/*
 * Shows a catalogue of apps fetched from a remote list, with banner ads and a no-internet dialog.
 * onCreate wires the dialog, the banners and the back button, then resets AdConfig.appList and
 * asks AppListLoader for the list, passing this activity as the callback. The list arrives in
 * onAppListLoaded, which feeds the same list to an auto-scrolling pager and a RecyclerView, or in
 * onAppListFailed, which only logs. The connectivity listener is added in onCreate and removed in
 * onDestroy.
 */
package com.welvovel.newghds1_app.market;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import com.app.common.listeners.MarketCancelListener;
import com.app.common.listeners.MarketRetryListener;
import com.app.common.network.AppListCallback;
import com.app.common.network.AppListLoader;

import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import com.welvovel.newghds1_app.Models.InterAdsModel;
import com.welvovel.newghds1_app.R;

import java.util.ArrayList;

import ui.ads.NativeAdManager;

public class MarketActivity extends AppCompatActivity implements AppListCallback, InternetConnectivityListener {

    public InternetAvailabilityChecker internetAvailabilityChecker;
    public ViewGroup facebookBannerContainer;
    public LinearLayout googleBannerContainer;
    public Dialog noInternetDialog;
    /**
     * Starts empty so the field is never null before the list arrives; it is replaced, not filled,
     * on load.
     */
    public ArrayList<InterAdsModel> interAdsModels = new ArrayList<>();
    public AppListLoader appListLoader;
    public AutoScrollViewPager viewPager;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfig.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        // Created before the views are looked up, but nothing is loaded until the end of onCreate.
        appListLoader = new AppListLoader(this);
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recycler_view);


        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        // Registers this activity for connectivity changes; the matching removal is in onDestroy.
        internetAvailabilityChecker.addInternetConnectivityListener(this);


        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);

        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        // Dims what lies behind the dialog to 70 percent, and the transparent background lets the
        // layout's own shape show.
        lp.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(lp);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancelButton = noInternetDialog.findViewById(R.id.btn_cancel);
        Button retryButton = noInternetDialog.findViewById(R.id.btn_retry);

        // Cancel and retry get this activity so they can act on the market screen.
        cancelButton.setOnClickListener(new MarketCancelListener(this));
        retryButton.setOnClickListener(new MarketRetryListener(this));
        facebookBannerContainer = findViewById(R.id.adView_fads);
        googleBannerContainer = findViewById(R.id.adView_gads);

        NativeAdManager nativeAdManager = new NativeAdManager(this);
        // Only the two banner containers are passed; this screen has no native ad slots.
        nativeAdManager.loadPrimaryAds(facebookBannerContainer, googleBannerContainer);
        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
        });

        // The shared list is reset to empty before each load.
        AdConfig.appList = new ArrayList<>();

        // The loader reports back through the AppListCallback methods of this activity; the third
        // argument is passed as given.
        appListLoader.load("https://appcatalog.example/api/main/app_list_api/get_app_list.json",this,3);
    }

    /**
     * Shows the loaded apps in the pager and in the list below it.
     */
    @Override
    public void onAppListLoaded(ArrayList<InterAdsModel> apps) {
        interAdsModels = apps;
        // Both adapters get the same list instance, so the pager and the list show the same apps
        // in the same order.
        viewPager.setAdapter(new AppPagerAdapter(this, interAdsModels));
        recyclerView.setAdapter(new AppListAdapter(this, interAdsModels));
    }

    /**
     * Without a list both views stay empty; the rest of the screen works as before.
     */
    @Override
    public void onAppListFailed(String error) {
        Log.e("MarketActivity", "app list not loaded: " + error);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            if (noInternetDialog != null && noInternetDialog.isShowing())
                noInternetDialog.dismiss();
        } else {
            // A disconnect event is checked again against AdConfig.isNetworkAvailable, and the
            // dialog is shown only if that also reports no network.
            if (!AdConfig.isNetworkAvailable(this)) {
                if (noInternetDialog != null)
                    noInternetDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed only if it is showing, so its window is not left attached to the
        // destroyed activity.
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }


        // This pairs with addInternetConnectivityListener(this) in onCreate.
        internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        super.onDestroy();
    }

}
