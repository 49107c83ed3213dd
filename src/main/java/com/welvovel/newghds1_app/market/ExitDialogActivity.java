/*
 * Shows an exit prompt with two buttons and routes the user out of the app. The no button picks an
 * interstitial path from the static AdConfig settings, showing a loading dialog while an ad is
 * fetched. Google load failures, Facebook dismissal and the test-ad result each end in
 * openExitActivity, which replaces the task with ExitActivity. The yes button starts the Play
 * in-app review flow instead. Ad settings and preloaded interstitials live in AdConfig and are
 * shared with other screens, and a connectivity listener added in onCreate and removed in
 * onDestroy shows or hides a no-internet dialog.
 */
package com.welvovel.newghds1_app.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import com.app.common.listeners.ExitCancelListener;
import com.app.common.listeners.ExitRetryListener;
import com.app.common.listeners.GoogleInterstitialShowListener;
import com.app.common.listeners.DefaultAdCallback;
import com.app.common.listeners.CustomAdCallback;
import com.app.common.listeners.FacebookAdListener;
import com.app.common.listeners.GreedyGameAdListener;
import com.app.common.listeners.ReviewRequestListener;
import com.app.common.listeners.ReviewCompleteListener;

import ui.ads.NativeAdManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.hsalf.smilerating.SmileRating;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;
import com.welvovel.newghds1_app.Activities.Mainpage;
import com.welvovel.newghds1_app.Activities.SplashImageActivity;
import com.welvovel.newghds1_app.Activities.TestAdActivity;
import com.welvovel.newghds1_app.R;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.concurrent.Executor;

public class ExitDialogActivity extends AppCompatActivity implements InternetConnectivityListener {
    public static final String TAG = Mainpage.class.getSimpleName();
    public InterstitialAd googleInterstitialAd;
    public InternetAvailabilityChecker internetAvailabilityChecker;
    public NativeAdLayout nativeFbContainer;
    public LinearLayout nativeGoogleContainer;
    public ViewGroup facebookBannerContainer;
    public LinearLayout googleBannerContainer;
    /**
     * Set by the no button; until then onBackPressed does nothing, so the back key cannot leave
     * this screen.
     */
    public boolean exitRequested = false;
    public Dialog noInternetDialog, loadingDialog;
    public Button noButton, yesButton, freeCoinButton;


    @SuppressLint("MissingPermission")
    public void loadGoogleInterstitial() {



        // Both branches make the same request and only differ in unit id and full-screen callback;
        // the ad is shown as soon as it loads, so it is never kept for later.
        AdRequest request = new AdRequest.Builder().build();
        // A null or empty googleExitInterstitialId selects the hard-coded unit with
        // DefaultAdCallback; any other value is used as the unit id with CustomAdCallback.
        if(AdConfig.googleExitInterstitialId==null||AdConfig.googleExitInterstitialId.equals("")) {
            InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.i(TAG, error.getMessage());
                    Log.e("onError: ", "fffffggg");

                    // The load callback runs later, so the loading dialog from the button handler
                    // may still be up and is closed here before exiting.
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    openExitActivity();


                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    // Kept in a field only long enough to attach the callback and show it against
                    // this activity.
                    googleInterstitialAd = ad;
                    googleInterstitialAd.setFullScreenContentCallback(new DefaultAdCallback(ExitDialogActivity.this));
                    googleInterstitialAd.show(ExitDialogActivity.this);

                    Log.i(TAG, "onAdLoaded");
                }


            });

        }
        else {


            InterstitialAd.load(this, AdConfig.googleExitInterstitialId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.i(TAG, error.getMessage());
                    Log.e("onError: ", "fffffggg");

                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    openExitActivity();


                }


                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    googleInterstitialAd = ad;
                    googleInterstitialAd.setFullScreenContentCallback(new CustomAdCallback(ExitDialogActivity.this));
                    googleInterstitialAd.show(ExitDialogActivity.this);

                    Log.i(TAG, "onAdLoaded");
                }


            });
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so before the no button the key is swallowed, and
        // afterwards it goes straight to ExitActivity whatever ad is still pending.
        if (exitRequested)
            openExitActivity();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // AdConfig is initialised before super.onCreate and before any AdConfig field is read
        // below.
        AdConfig.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_dialog);

        // Points the shared MoPub manager at this activity; case 4 sets it again after showing.
        AdConfig.interstitialManager.activity = this;
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap cannot close it while an ad is loading; only
        // the ad callbacks, onDestroy or the activity ending remove it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);

        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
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

        // Both listeners get this activity so they can act on it from the no-internet dialog.
        cancelButton.setOnClickListener(new ExitCancelListener(this));
        retryButton.setOnClickListener(new ExitRetryListener(this));

        SmileRating smileRating = findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {});
        // The rating view starts on the GREAT face.
        smileRating.setSelectedSmile(SmileRating.GREAT);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);

        freeCoinButton = findViewById(R.id.btn_freecoin);
        freeCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openFreeCoins(ExitDialogActivity.this);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialogActivity context = ExitDialogActivity.this;

                // Missing settings get defaults that are written back into AdConfig, so later
                // screens see them too. Example: adIndex null, exitAdEnabled null gives adIndex
                // "1" and exitAdEnabled "0", which takes case 1 into
                // showFacebookInterstitial("yes").
                if (AdConfig.adIndex == null || AdConfig.adIndex.equals("")) {
                    AdConfig.adIndex = "1";
                }
                if (AdConfig.exitAdEnabled == null || AdConfig.exitAdEnabled.equals("")) {
                    AdConfig.exitAdEnabled = "0";
                }
                if (AdConfig.fallbackEnabled == null || AdConfig.fallbackEnabled.equals("")) {
                    AdConfig.fallbackEnabled = "0";
                }
                // Offline skips every ad path and exits at once.
                if (!AdConfig.isNetworkAvailable(context)) {
                    context.openExitActivity();
                } else {
                    switch (AdConfig.adIndex) {
                        case "1":

                            if (loadingDialog != null)
                                loadingDialog.show();
                            // In case 1 exitAdEnabled "1" routes to the test-ad activity,
                            // otherwise the shared Facebook interstitial is tried, falling back to
                            // Google.
                            if (AdConfig.exitAdEnabled.equals("1")) {
                                openTestAd("yes");
                            } else {
                                showFacebookInterstitial("yes");
                            }

                            break;
                        case "2":

                            if (loadingDialog != null)
                                loadingDialog.show();
                            // In case 2 fallbackEnabled "1" routes to the test-ad activity,
                            // otherwise a Google interstitial is loaded and shown.
                            if (AdConfig.fallbackEnabled.equals("1")) {
                                openTestAd("yes");
                            } else {
                                context.loadAd("yes");
                            }
                            break;
                        case "3":

                            if (loadingDialog != null)
                                loadingDialog.show();
                            // Alternates between Facebook and Google on each exit
                            if (AdConfig.lastAdProvider.equals("fb")) {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                // Example: lastAdProvider "fb" takes this Facebook branch and
                                // stores "google", so the next exit takes the Google branch and
                                // stores "fb" again.
                                AdConfig.lastAdProvider = "google";
                                if (AdConfig.exitAdEnabled.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    // A Facebook interstitial is used only if one is already
                                    // loaded; otherwise the shared reference is cleared and Google
                                    // is loaded instead.
                                    if (AdConfig.sharedFbInterstitial != null && AdConfig.sharedFbInterstitial.isAdLoaded()) {

                                        AdConfig.sharedFbInterstitial
                                                .buildLoadAdConfig()
                                                .withAdListener(new FacebookAdListener(context));
                                        AdConfig.sharedFbInterstitial.show();
                                    } else {
                                        AdConfig.sharedFbInterstitial = null;
                                        context.loadAd("yes");
                                    }

                                }
                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                AdConfig.lastAdProvider = "fb";
                                if (AdConfig.fallbackEnabled.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    context.loadAd("yes");
                                }

                            }
                            break;
                        case "4":

                            // No loading dialog is shown here; the preloaded MoPub interstitial is
                            // shown only if ready, and otherwise nothing starts and the user
                            // leaves with the back key.
                            MoPubInterstitial interstitialAd = AdConfig.interstitialManager.interstitial;
                            if (interstitialAd != null && interstitialAd.isReady()) {


                                interstitialAd.show();
                                AdConfig.interstitialManager.activity = context;
                            }
                            break;
                        case "5":

                            if (loadingDialog != null)
                                loadingDialog.show();
                            if (AdConfig.greedyInterstitial != null) {
                                // The GreedyGame listener receives this activity.
                                AdConfig.greedyInterstitial.setListener(new GreedyGameAdListener(context));
                                AdConfig.greedyInterstitial.show();
                            }
                            break;
                        case "6":

                            if (loadingDialog != null)
                                loadingDialog.show();

                            Log.d("FUnctionAdLoad Google: ", String.valueOf(AdConfig.adMobInterstitial));
                            // A preloaded AdMob interstitial is shown directly; without one,
                            // loadGoogleInterstitial fetches and shows a fresh ad.
                            if (AdConfig.adMobInterstitial != null) {
                                AdConfig.adMobInterstitial.setFullScreenContentCallback(new GoogleInterstitialShowListener(context));
                                AdConfig.adMobInterstitial.show(context);

                            } else {
                                Log.d("FUnctionAdLoad g else: ", "FbInterstitialShow");
                                AdConfig.adMobInterstitial = null;
                                context.loadGoogleInterstitial();
                            }
                            break;
                        case "7":


                            // Opens the splash image screen with where set to exit, without the
                            // loading dialog.
                            Intent i = new Intent(context, SplashImageActivity.class);
                            i.putExtra("where", "exit");
                            context.startActivity(i);
                            break;
                        default:

                            if (loadingDialog != null)
                                loadingDialog.show();
                            if (AdConfig.exitAdEnabled.equals("1")) {
                                openTestAd("yes");
                            } else {
                                showFacebookInterstitial("yes");
                            }
                            break;
                    }
                }

                // Runs after every branch, including the offline one, so back then leads to
                // ExitActivity.
                exitRequested = true;

            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExitDialogActivity activity = ExitDialogActivity.this;
                // Sets the Play Core dialog wrapper component in this package to enabled before
                // the review request; DONT_KILL_APP keeps the process alive across the change.
                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


                Context context = activity.getApplicationContext();

                // The application context is preferred for the review manager, with the activity
                // as the fallback when it is null.
                if (context == null) {
                    context = activity;
                }

                // Requests the in-app review flow; fails at once when no official Play Store is present
                ReviewManager manager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> request = manager.requestReviewFlow();

                ReviewRequestListener reviewRequestListener = new ReviewRequestListener(activity, manager);
                // Both listeners run on the main thread: completion goes to ReviewRequestListener,
                // which is given the manager, and failure goes to ReviewCompleteListener.
                Executor executor = TaskExecutors.MAIN_THREAD;
                request.addOnCompleteListener(executor, reviewRequestListener);
                request.addOnFailureListener(executor, new ReviewCompleteListener(activity));

            }
        });

        nativeFbContainer = findViewById(R.id.native_fad_container);
        nativeGoogleContainer = findViewById(R.id.native_gad_container);
        facebookBannerContainer = findViewById(R.id.adView_fads);
        googleBannerContainer = findViewById(R.id.adView_gads);

        NativeAdManager nativeAdManager = new NativeAdManager(this);
        // All four containers are handed to NativeAdManager, which fills them for this screen.
        nativeAdManager.showAdsForSlot(nativeFbContainer, nativeGoogleContainer, facebookBannerContainer, googleBannerContainer);


        // The MoPub SDK is initialised only when adController exists and the network is up. A null or
        // empty key falls back to the built-in key.
        if (AdConfig.adController != null && AdConfig.isNetworkAvailable(this)) {
            AdConfig.interstitialManager.initSdk(AdConfig.interstitialSdkKey != null ? (AdConfig.interstitialSdkKey.equals("") ? "24534e1901884e398f1253216226017e" : AdConfig.interstitialSdkKey) : "24534e1901884e398f1253216226017e");
        }

    }


    /**
     * The single entry point for the Google fallback used by the Facebook paths and the button
     * cases.
     */
    public void loadAd(String where) {
        loadGoogleInterstitial();


    }

    public void openExitActivity() {
        Intent i = new Intent(this, ExitActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so ExitActivity
        // becomes the only one; EXCLUDE_FROM_RECENTS keeps it out of the recents list. finish then
        // ends this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);




        startActivity(i);
        finish();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code openTestAd uses, so any result from the test-ad activity, even
        // a cancel, leads to exit.
        if (requestCode == 1000) {
            openExitActivity();
        }


    }

    @Override
    public void onDestroy() {

        // Showing dialogs are closed before the activity goes so their windows are not left
        // attached to it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        // This pairs with addInternetConnectivityListener(this) in onCreate.
        internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
        super.onDestroy();
    }

    /**
     * Repeats the defaults from the no button so it also works when called first.
     */
    public final void openTestAd(String where) {

        if (AdConfig.adIndex == null || AdConfig.adIndex.equals("")) {
            AdConfig.adIndex = "1";
        }
        if (AdConfig.exitAdEnabled == null || AdConfig.exitAdEnabled.equals("")) {
            AdConfig.exitAdEnabled = "0";
        }
        if (AdConfig.fallbackEnabled == null || AdConfig.fallbackEnabled.equals("")) {
            AdConfig.fallbackEnabled = "0";
        }
        // Offline exits directly instead of opening the test-ad screen.
        if (!AdConfig.isNetworkAvailable(this)) {
            openExitActivity();
        } else {


            Intent intent = new Intent(this, TestAdActivity.class);
            intent.putExtra("where", where);
            intent.putExtra("issplash", false);
            intent.putExtra("isexit", true);
            // The result comes back to onActivityResult under code 1000, which opens ExitActivity.
            startActivityForResult(intent, 1000);

        }

    }


    public void showFacebookInterstitial(String which) {
        // Only an interstitial that is already loaded is shown; otherwise the shared reference is
        // cleared and the Google path takes over.
        if (AdConfig.sharedFbInterstitial != null && AdConfig.sharedFbInterstitial.isAdLoaded()) {
            AdConfig.sharedFbInterstitial
                    .buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {


                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                            Log.e("onError: ", "ooo");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // The shared interstitial is dropped after use and adController is
                            // told, then the user is sent to ExitActivity.
                            AdConfig.sharedFbInterstitial = null;
                            AdConfig.adController.onFbInterstitialDismissed();
                            openExitActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Log.e("onError: ", "fffff");
                            // On error the shared interstitial is cleared, so later screens do not
                            // reuse it, and the Google path is tried with the same argument.
                            AdConfig.sharedFbInterstitial = null;


                            loadAd(which);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            Log.e("onError: ", "ggg");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Log.e("onError: ", "hhh");
                        }
                    });
            AdConfig.sharedFbInterstitial.show();
        } else {
            AdConfig.sharedFbInterstitial = null;
            loadAd(which);
        }

    }



}
