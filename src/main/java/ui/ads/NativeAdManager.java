/*
 * Fills ad slots on an Android screen from several ad networks. Three entry points read a mode
 * string from AdConfig, check AdConfig.canShowAds, and then either hand the work to
 * AdConfig.adController or call one of the loaders. Each loader picks a unit id from AdConfig,
 * using a fixed literal when the configured one is null or empty. It then starts a request and
 * builds or fills views in the network's callbacks. The Facebook and Google paths share mutable
 * fields on this manager: the current Facebook ad objects, the banner colors, and the two handover
 * flags, which are never cleared once set. The MoPub and GreedyGame paths have no fallback.
 */
package ui.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ads.AdViewHelper;
import app.config.AdConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;
import com.welvovel.newghds1_app.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;

/**
 * Loads native and banner ads from several networks into containers supplied by the caller. The
 * Google and Facebook loaders fall back to each other on failure, once per manager for banners
 * and once for native ads, so loads stop when both fail. Each network renders into its own
 * container. Facebook banners go into the bar container and Google banners into the small one.
 * Facebook natives go into the NativeAdLayout and Google natives into the plain ViewGroup.
 */
public class NativeAdManager {
    /**
     * Holds the layout inflated by the latest successful Facebook native load. Each of the three
     * Facebook native loaders reassigns it, and nothing else in this class does, so it stays null
     * until one of them succeeds.
     */
    public LinearLayout adContainer;
    public Activity activity;
    /**
     * Current Facebook native ad, shared by the normal, black and dark loaders. Each call replaces
     * it before loading, and onAdLoaded compares the callback's ad with it, so only the request
     * made last gets rendered.
     */
    public com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Current Facebook banner ad, shared by the light and dark banner loaders. It works like
     * facebookNativeAd, and a newer call makes the older ad's onAdLoaded return early.
     */
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    /** Set once a failed banner or native load has been handed over to the other network. */
    public boolean bannerHandedOver, nativeHandedOver;
    /**
     * Size template passed to NativeBannerAdView.render by both Facebook banner loaders.
     */
    public com.facebook.ads.NativeBannerAdView.Type bannerType = com.facebook.ads.NativeBannerAdView.Type.HEIGHT_120;
    /**
     * The banner style fields are written by each Facebook banner loader just before its request.
     * onAdLoaded reads them when the ad arrives, so the values in place at that moment are the
     * ones rendered. If the light and dark loaders overlap, the one called last decides the
     * colors.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int descriptionTextColor;
    public int buttonTextColor;
    public int buttonBorderColor;

    /**
     * The activity is the context for every ad object, inflater, renderer helper and GreedyGame
     * view created by this manager.
     */
    public NativeAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new GGAdview on every call and starts its load. It then appends the view to
     * containert right away, at full width and 900 px high, so the slot takes space before any ad
     * arrives. The container is not cleared, so repeated calls stack views. Every callback is
     * empty, so a failed load leaves the view in place with no fallback.
     */
    public final void loadGreedyGameTall(ViewGroup containert) {
        GGAdview adview = new GGAdview(activity);

        // The native id is shared with loadGreedyGameMedium. A null or empty value selects the
        // fixed literal below.
        String ccode= AdConfig.greedyGameNativeId;
        if(ccode==null||ccode.equals("")) {
            ccode = "YOUR_GREEDYGAME_UNIT_ID";
        }

        adview.setUnitId(ccode);
        // Caps the ad's height at 700, while the layout slot added below is 900 px high.
        adview.setAdsMaxHeight(700);
        

        // loadAd needs a callback object, but this one ignores every event, including failures.
        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdLoadFailed(AdErrors error) { }

            @Override
            public void onUiiOpened() { }

            @Override
            public void onReadyForRefresh() { }

            @Override
            public void onUiiClosed() { }
        });

        // add the ad view inside a layout


        containert.addView(adview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900));
        
       
    }




    /**
     * Same flow as loadGreedyGameTall, with a 500 height cap and a 500 px slot.
     */
    public final void loadGreedyGameMedium(ViewGroup containert) {
        GGAdview adview = new GGAdview(activity);

        String ccode= AdConfig.greedyGameNativeId;
        if(ccode==null||ccode.equals("")) {
            ccode = "YOUR_GREEDYGAME_UNIT_ID";
        }

        adview.setUnitId(ccode);
        adview.setAdsMaxHeight(500);


        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdLoadFailed(AdErrors error) { }

            @Override
            public void onUiiOpened() { }

            @Override
            public void onReadyForRefresh() { }

            @Override
            public void onUiiClosed() { }
        });

        // add the ad view inside a layout

        containert.addView(adview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));


    }


    public final void loadGreedyGameSmall(ViewGroup containert) {
        GGAdview adview = new GGAdview(activity);

        // Reads the small-unit id rather than the native id used by the tall and medium loaders.
        String ccode= AdConfig.greedyGameSmallId;
        if(ccode==null||ccode.equals("")) {
            ccode = "YOUR_GREEDYGAME_UNIT_ID";
        }

        adview.setUnitId(ccode);
        // Both the cap and the slot below are 250, so the ad and its space match.
        adview.setAdsMaxHeight(250);


        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdLoadFailed(AdErrors error) { }

            @Override
            public void onUiiOpened() { }

            @Override
            public void onReadyForRefresh() { }

            @Override
            public void onUiiClosed() { }
        });

        // add the ad view inside a layout

        containert.addView(adview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));


    }

    /**
     * Picks a unit id, makes sure the MoPub SDK is initialized, and then builds a MoPubNative
     * whose listener appends the rendered ad to containert. Facebook, MoPub static and Google
     * renderers are all registered before makeRequest, so each kind of ad MoPub serves has a
     * layout to render into.
     */
    public final void loadMoPubLarge(final ViewGroup containert) {

        // A null or empty configured id falls back to the fixed literal. The chosen id is also the
        // one used to configure the SDK below.
        String ccode=AdConfig.mopubLargeNativeId;
        final String unitId;
        if(ccode==null||ccode.equals("")){
            unitId = "11a17b188668469fb0412708c3d16813";
        }else{
            unitId=ccode;
        }

        // Skipped once the SDK reports it is initialized, so only the first MoPub load that finds
        // it uninitialized chooses the configuration id.
        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(unitId).build();
            MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener());
        }

        // Set up network listener
        MoPubNative moPubNative = new MoPubNative(activity, unitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                // Rendering native ad
                AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
                // The view built by AdapterHelper is appended to containert without removing
                // earlier children, so each successful load adds another ad.
                View nativeAdView = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());
                containert.addView(nativeAdView);
                Log.d("LOG", "native ad loaded");
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // Failure is only logged. There is no handover to another network for MoPub loads.
                Log.d("LOG", "Native Ad Failed To Load error= " + errorCode.name());
            }

        });

        // Maps the ids of the fb_native layout for Facebook ads served through MoPub.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fb_native)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                .sponsoredNameId(R.id.native_sponsored_text_view)
                .build());

        // GOOGLE
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(R.layout.google_native)
                        .mediaLayoutId(R.id.ad_media)
                        .iconImageId(R.id.ad_app_icon)
                        .titleId(R.id.ad_headline)
                        .textId(R.id.ad_body)
                        .callToActionId(R.id.ad_call_to_action)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_layout)
                        .build());

        // MoPub's own ads render into the large native layout, with its title, text, main image,
        // icon, button, privacy icon and sponsored label.
        MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.ad_mopub_large_native)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .callToActionId(R.id.btnAction)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build());

        // Register the ad renderers
        moPubNative.registerAdRenderer(facebookAdRenderer);
        // Registration has to happen before makeRequest so the loaded ad can be matched to one of
        // these renderers.
        moPubNative.registerAdRenderer(moPubAdRenderer);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        // Starts the request. The result arrives in the listener above, either onNativeLoad or
        // onNativeFail.
        moPubNative.makeRequest();
    }

    /**
     * Same flow as loadMoPubLarge, using the small config id and the ad_mopub_small_native layout.
     * Only the MoPub static renderer is registered, so only MoPub's own ad format has a layout
     * here.
     */
    public final void loadMoPubSmall(final ViewGroup containert) {

        String ccode=AdConfig.mopubSmallNativeId;
        final String unitId;
        if(ccode==null||ccode.equals("")){
            unitId = "11a17b188668469fb0412708c3d16813";
        }else{
            unitId=ccode;
        }

        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(unitId).build();
            MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitListener());
        }

        // Set up network listener
        MoPubNative moPubNative = new MoPubNative(activity, unitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                // Rendering native ad
                AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
                View nativeAdView = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());
                containert.addView(nativeAdView);
                Log.d("LOG", "native ad loaded");
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.d("LOG", "Native Ad Failed To Load error= " + errorCode.name());
            }

        });

        // Built but never registered
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fb_native)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                .sponsoredNameId(R.id.native_sponsored_text_view)
                .build());

        // Same view ids as the large renderer, inside the small layout.
        MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.ad_mopub_small_native)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .mainImageId(R.id.native_ad_main_image)
                .iconImageId(R.id.native_ad_icon_image)
                .callToActionId(R.id.btnAction)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build());

        // Register the ad renderer
        moPubNative.registerAdRenderer(moPubAdRenderer);
        // Starts the request with the single registered renderer.
        moPubNative.makeRequest();
    }

    /**
     * Loads a Google native ad into containert and replaces whatever it held. On failure it hands
     * off to loadFacebookNative, which renders into nativeAdLayout instead, unless this manager has
     * already handed a native ad over.
     */
    public final void loadGoogleNative(final ViewGroup containert, NativeAdLayout nativeAdLayout) {
        // The AdMob unit id comes from config. A null or empty value selects the fixed literal
        // that every Google loader here shares.
        String ccode = AdConfig.adMobNativeId;
        final String unitId;
        if (ccode == null || ccode.equals("")) {
            unitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            unitId = ccode;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Inflated without a parent, so the view gets layout params only when it is added
                // to containert at the end.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.google_native, null);

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                // The casts on the headline, body and call-to-action views just below rely on this
                // helper having registered those views on adView.
                AdViewHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                // Price and store views are registered here so the null checks further down can
                // hide them.
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                // Media content is attached before setNativeAd, so the media view shows the ad's
                // image or video.
                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

                // A missing icon is set to GONE, which frees its space. Missing price and store
                // below are set to INVISIBLE, which keeps their space. Headline, body and call to
                // action have no null checks.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    AdViewHelper.showIcon(unifiedNativeAd, ((ImageView) adView.getIconView()), adView, View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showPriceView(adView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showStoreView(adView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
                }

                // The normal, black and dark Google loaders all attach VideoCallback.
                VideoController videoController = unifiedNativeAd.getMediaContent().getVideoController();
                // Lifecycle callbacks are attached only when the ad carries video. Image-only ads
                // skip this.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoCallback(NativeAdManager.this));
                }

                // Registers the ad with the view once every asset is bound, which lets the SDK
                // record impressions and clicks on those asset views.
                adView.setNativeAd(unifiedNativeAd);

                // Clearing first keeps at most one Google ad in containert, so a later successful
                // load replaces the earlier one.
                containert.removeAllViews();
                containert.addView(adView);

            }
        });


        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);

                // Only the first native failure in this manager's life hands over. Example: the
                // Google load fails, the flag becomes true and Facebook loads. If Facebook then
                // fails, its check finds the flag set and stops, so the two cannot call each other
                // forever.
                if (!nativeHandedOver) {
                    nativeHandedOver = true;
                    loadFacebookNative(nativeAdLayout, containert);
                }
            }
        });
        // The loader carries the ad listener, the failure listener and the video options set
        // above.
        AdLoader adLoader = builder.build();
        // Build the request with the test device and hand it to the loader
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);

    }



    /**
     * Loads a Google native ad shaped as a banner into smallContainer and replaces its contents.
     * barContainer is only passed on to the Facebook fallback.
     */
    public final void loadGoogleBanner(final ViewGroup smallContainer, final ViewGroup barContainer) {
        String ccode = AdConfig.googleBannerId;
        String unitId;
        if (ccode == null || ccode.equals("")) {
            unitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            unitId = ccode;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Show the ad.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.google_native_banner, null);
                // The banner layout's own ids are set directly on the view rather than through
                // AdViewHelper. This layout has no media, price or store views.
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));
                // Any exception while filling the assets is printed and skipped. The ad is still
                // registered and shown with whatever was filled before the exception.
                try {
                    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                    // Missing body and call to action are set to INVISIBLE and keep their space. A
                    // missing icon, below, is set to GONE. Present assets are set VISIBLE
                    // explicitly.
                    if (unifiedNativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                    }

                    if (unifiedNativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    }
                    if (unifiedNativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Registration happens after the try, so it runs even if filling an asset threw.
                adView.setNativeAd(unifiedNativeAd);

                // Only smallContainer changes when a Google banner loads. barContainer is used
                // only if the request fails.
                smallContainer.removeAllViews();
                smallContainer.addView(adView);
            }
        });


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // The Facebook banner renders into its first argument, which is barContainer. If
                // that fails too, no further load starts.
                if (!bannerHandedOver) {
                    bannerHandedOver = true;
                    loadFacebookBanner(barContainer, smallContainer);
                }
            }
        });
        // The loader carries both the ad listener and the failure listener.
        AdLoader adLoader = builder.build();
        // Build the request with the test device and hand it to the loader
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Same as loadGoogleBanner, but with the black layout and the black config id. Failure falls
     * back to loadFacebookBannerDark, once per manager.
     */
    public final void loadGoogleBannerBlack(final ViewGroup smallContainer, final ViewGroup barContainer) {
        String ccode = AdConfig.googleBannerBlackId;
        String unitId;
        if (ccode == null || ccode.equals("")) {
            unitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            unitId = ccode;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Show the ad.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.g_native_banner_black, null);
                // Same ids as the light banner, inside the g_native_banner_black layout.
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));
                try {
                    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                    if (unifiedNativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                    }

                    if (unifiedNativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    }
                    if (unifiedNativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                adView.setNativeAd(unifiedNativeAd);

                smallContainer.removeAllViews();
                smallContainer.addView(adView);
            }
        });


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // bannerHandedOver is shared with the light banners. An earlier light-banner
                // handover in this manager therefore blocks this one too.
                if (!bannerHandedOver) {
                    bannerHandedOver = true;
                    loadFacebookBannerDark(barContainer, smallContainer);
                }
            }
        });
        AdLoader adLoader = builder.build();
        // Build the request with the test device and hand it to the loader
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Sends the request. The result arrives in one of the two listeners above.
        adLoader.loadAd(adRequest);

    }

    /**
     * Sets the light style and creates a NativeBannerAd for the configured id, or a fixed literal.
     * It then starts the load. On success the listener renders into bannerContainer. On the first
     * banner failure of this manager it calls loadGoogleBanner. smallContainer is used only by
     * that fallback, where it becomes the Google banner's target.
     */
    public final void loadFacebookBanner(final ViewGroup bannerContainer, final ViewGroup smallContainer) {
        // The try covers building and starting the request. An exception there is printed and no
        // fallback starts, because the handover lives only in onError.
        try {
            // These are written to fields rather than locals because onAdLoaded reads the fields
            // later, when it renders.
            backgroundColor = Color.WHITE;
            // The title, description and border colors are ARGB literals with full alpha.
            titleTextColor = 0xff4e5665;
            buttonTextColor = Color.WHITE;
            descriptionTextColor = 0xff90949c;
            buttonBorderColor = 0xff4080ff;

            String ccode = AdConfig.facebookBannerId;
            // A null or empty id selects the fixed literal placement.
            if (ccode != null && !ccode.equals("")) {
                nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, AdConfig.facebookBannerId);
            } else {
                nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }

            // The listener is attached through the load config that buildLoadAdConfig starts and
            // build finishes. loadAd returns before any callback runs.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // Logs the SDK's message. Whether a fallback follows depends on
                    // bannerHandedOver, which every banner loader shares.
                    Log.d("TAG", "onError" + error.getErrorMessage());
                    if (!bannerHandedOver) {
                        bannerHandedOver = true;
                        // The swap matches loadGoogleBanner's parameter order, so the Google ad
                        // lands in smallContainer and bannerContainer is passed on as its bar
                        // container.
                        loadGoogleBanner(smallContainer, bannerContainer);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for any ad other than the current one
                    if (nativeBannerAd == null || nativeBannerAd != ad
                            || !nativeBannerAd.isAdLoaded()) {
                        return;
                    }

                    // Past the guard, the ad is the current one and fully loaded. Clearing first
                    // means a newer ad replaces an older one.
                    bannerContainer.removeAllViews();
                    // Both the button fill and the border use buttonBorderColor. With the light
                    // style that is 0xff4080ff, and with the dark style it is black.
                    NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleTextColor)
                            .setDescriptionTextColor(descriptionTextColor)
                            .setButtonBorderColor(buttonBorderColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonBorderColor);
                    // render builds the whole view from the loaded ad at the bannerType size. No
                    // layout resource is inflated.
                    View adView = com.facebook.ads.NativeBannerAdView.render(activity, nativeBannerAd, bannerType, nativeAdViewAttributes);
                    bannerContainer.addView(adView, 0);
                    // The container's background is cleared only once an ad is shown. onError
                    // leaves it unchanged.
                    bannerContainer.setBackgroundColor(Color.TRANSPARENT);

                }

                // The click, impression and media callbacks only log.
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "onLoggingImpression");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("TAG", "onMediaDownloaded");
                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadFacebookBanner, with the dark style and the dark config id. Its single
     * fallback goes to loadGoogleBannerBlack.
     */
    public final void loadFacebookBannerDark(final ViewGroup bannerContainer, final ViewGroup smallContainer) {
        try {
            // Background and button border are black, and setButtonColor also takes
            // buttonBorderColor, so the button fill is black too. The title, description and
            // button text colors match the light style.
            backgroundColor = Color.BLACK;
            titleTextColor = 0xff4e5665;
            buttonTextColor = Color.WHITE;
            descriptionTextColor = 0xff90949c;
            buttonBorderColor = Color.BLACK;

            String ccode = AdConfig.facebookBannerDarkId;
            if (ccode != null && !ccode.equals("")) {
                nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, AdConfig.facebookBannerDarkId);
            } else {
                nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }

            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d("TAG", "onError" + error.getErrorMessage());
                    // bannerHandedOver is shared with the light banner loaders, so only one
                    // handover runs across all of them.
                    if (!bannerHandedOver) {
                        bannerHandedOver = true;
                        // Same argument swap as the light banner: the black Google banner fills
                        // smallContainer.
                        loadGoogleBannerBlack(smallContainer, bannerContainer);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for any ad other than the current one
                    if (nativeBannerAd == null || nativeBannerAd != ad
                            || !nativeBannerAd.isAdLoaded()) {
                        return;
                    }

                    // Runs only for the current, loaded ad, because of the guard just above.
                    bannerContainer.removeAllViews();
                    NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleTextColor)
                            .setDescriptionTextColor(descriptionTextColor)
                            .setButtonBorderColor(buttonBorderColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonBorderColor);
                    // Same size template as the light banner. Only the attributes differ.
                    View adView = com.facebook.ads.NativeBannerAdView.render(activity, nativeBannerAd, bannerType, nativeAdViewAttributes);
                    bannerContainer.addView(adView, 0);
                    bannerContainer.setBackgroundColor(Color.TRANSPARENT);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "onLoggingImpression");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("TAG", "onMediaDownloaded");
                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces facebookNativeAd with a new ad for the configured id, or a fixed literal, and
     * starts loading it. On success the ad's layout is inflated and appended to nativeAdLayout. On
     * the first native failure of this manager, control passes to loadGoogleNative, and containert
     * is used only there.
     */
    public final void loadFacebookNative(final NativeAdLayout nativeAdLayout, final ViewGroup containert) {

        String ccode = AdConfig.fbNativeId;
        if (ccode != null && !ccode.equals("")) {
            // A null or empty id selects the fixed literal placement.
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, AdConfig.fbNativeId);
        } else {
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }

        // Request an ad
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(
                new NativeAdListener() {

                    // The media, click and impression callbacks do nothing here. Only load and
                    // error have effects.
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        // Falls back to Google native with the arguments reordered, so the Google
                        // ad goes into containert.
                        if (!nativeHandedOver) {
                            // The flag is set before the call, so a failure of the Google fallback
                            // finds it already true and starts nothing further.
                            nativeHandedOver = true;
                            loadGoogleNative(containert, nativeAdLayout);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Drops callbacks for an ad that has since been replaced. Any later call
                        // of the normal, black or dark loader reassigns facebookNativeAd.
                        if (facebookNativeAd == null || facebookNativeAd != ad) {
                            return;
                        }

                        // Unregister last ad
                        facebookNativeAd.unregisterView();

                        // Create native UI using the ad metadata.
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // Add the Ad view into the ad container.

                        adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeAdLayout, false);
                        // Inflated with nativeAdLayout as the parent for layout params but not
                        // attached, then added explicitly. The Google loaders clear their
                        // container first, but this path appends, so each successful load adds one
                        // more child to nativeAdLayout.
                        nativeAdLayout.addView(adContainer);

                        // Create the AdOptionsView

                        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

                        // The options view is built from the current ad and the NativeAdLayout
                        // that holds it.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, facebookNativeAd, nativeAdLayout);

                        // Empties the choices container before inserting the options view at index
                        // 0.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        // Set the Text.
                        com.facebook.ads.MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
                        // The title view shows the advertiser name.
                        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                        // When the ad has no call to action, the button is set to INVISIBLE and
                        // keeps its space. Its text is set either way.
                        nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // adContainer is the root registered for interaction. The media and icon
                        // views are passed separately so the SDK can fill them from the ad.
                        facebookNativeAd.registerViewForInteraction(
                                adContainer,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }

                    // Clicks are handled through the views registered above. This callback adds
                    // nothing.
                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                }).build());


    }

    /**
     * Same flow as loadFacebookNative, with its own config id and the fb_native_ad_black layout.
     * The first native failure of this manager goes to loadGoogleNativeBlack.
     */
    public final void loadFacebookNativeBlack(final NativeAdLayout nativeAdLayout, final ViewGroup containert) {

        String ccode = AdConfig.facebookNativeBlackId;
        if (ccode != null && !ccode.equals("")) {
            // A null or empty id selects the fixed literal placement, as in the other Facebook
            // loaders.
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, AdConfig.facebookNativeBlackId);
        } else {
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }

        // Request an ad
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(
                new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        if (!nativeHandedOver) {
                            // nativeHandedOver is shared by every native loader, light, black and
                            // dark, so there is one native handover per manager.
                            nativeHandedOver = true;
                            loadGoogleNativeBlack(containert, nativeAdLayout);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Also drops ads replaced by a later call of any Facebook native loader.
                        if (facebookNativeAd == null || facebookNativeAd != ad) {
                            return;
                        }

                        // Unregister last ad
                        facebookNativeAd.unregisterView();

                        // Create native UI using the ad metadata.
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // Add the Ad view into the ad container.

                        adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_black, nativeAdLayout, false);
                        // Appended without clearing nativeAdLayout, as in loadFacebookNative.
                        nativeAdLayout.addView(adContainer);

                        // Create the AdOptionsView

                        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

                        // The options view is tied to the current ad and its NativeAdLayout.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, facebookNativeAd, nativeAdLayout);

                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        // Set the Text.
                        com.facebook.ads.MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                        // A missing call to action hides the button but keeps its space.
                        nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // The title and call-to-action button are the views listed as clickable.
                        facebookNativeAd.registerViewForInteraction(
                                adContainer,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                }).build());


    }


    /**
     * Inflates the same fb_native_ad_black layout as loadFacebookNativeBlack. It differs only in
     * reading facebookNativeDarkId and in falling back to loadGoogleNativeDark.
     */
    public final void loadFacebookNativeDark(final NativeAdLayout nativeAdLayout, final ViewGroup containert) {

        String ccode = AdConfig.facebookNativeDarkId;
        if (ccode != null && !ccode.equals("")) {
            // A null or empty dark id selects the fixed literal placement.
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, AdConfig.facebookNativeDarkId);
        } else {
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }

        // Request an ad
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(
                new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        if (!nativeHandedOver) {
                            // The shared flag means a handover made earlier by any native loader
                            // blocks this one.
                            nativeHandedOver = true;
                            loadGoogleNativeDark(containert, nativeAdLayout);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Drops callbacks for an ad replaced by a later Facebook native call.
                        if (facebookNativeAd == null || facebookNativeAd != ad) {
                            return;
                        }

                        // Unregister last ad
                        facebookNativeAd.unregisterView();

                        // Create native UI using the ad metadata.
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // Add the Ad view into the ad container.

                        adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_black, nativeAdLayout, false);
                        // Appended to nativeAdLayout without clearing it.
                        nativeAdLayout.addView(adContainer);

                        // Create the AdOptionsView

                        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

                        // The options view is bound to the current ad and layout.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, facebookNativeAd, nativeAdLayout);

                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        // Set the Text.
                        com.facebook.ads.MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                        nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Registers the freshly filled layout, with media and icon views, for this
                        // ad.
                        facebookNativeAd.registerViewForInteraction(
                                adContainer,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                }).build());


    }

    /**
     * Same flow as loadGoogleNative, with google_native_black and VideoCallback. Failure falls
     * back to loadFacebookNativeBlack.
     */
    public final void loadGoogleNativeBlack(final ViewGroup containert, NativeAdLayout nativeAdLayout) {

        // Reads the black config id. A null or empty value selects the same literal as the other
        // Google loaders.
        String ccode = AdConfig.googleNativeBlackId;
        String unitId;
        if (ccode == null || ccode.equals("")) {
            unitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            unitId = ccode;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Inflates the black Google layout and binds the same ids as loadGoogleNative.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.google_native_black, null);

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                AdViewHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

                // Icon becomes GONE when missing, while price and store below become INVISIBLE.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    AdViewHelper.showIcon(unifiedNativeAd, ((ImageView) adView.getIconView()), adView, View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showPriceView(adView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showStoreView(adView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
                }

                // Video callbacks are attached only when the ad has video content.
                VideoController videoController = unifiedNativeAd.getMediaContent().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoCallback(NativeAdManager.this));
                }

                // Registered after every asset is bound.
                adView.setNativeAd(unifiedNativeAd);

                // Replaces any earlier ad in containert.
                containert.removeAllViews();
                containert.addView(adView);

            }
        });


        // Video starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // The first native failure of this manager hands over to the black Facebook
                // loader. A later failure there stops because the flag is already set.
                if (!nativeHandedOver) {
                    nativeHandedOver = true;
                    loadFacebookNativeBlack(nativeAdLayout, containert);
                }
            }
        });
        AdLoader adLoader = builder.build();
        // Build the request with the test device and hand it to the loader
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Uses the same layout as loadGoogleNativeBlack, but with its own config id. Failure goes to
     * loadFacebookNativeDark.
     */
    public final void loadGoogleNativeDark(final ViewGroup containert, NativeAdLayout nativeAdLayout) {

        // Reads the dark config id, with the same fallback literal.
        String ccode = AdConfig.googleNativeDarkId;
        String unitId;
        if (ccode == null || ccode.equals("")) {
            unitId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            unitId = ccode;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, unitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Same black layout as loadGoogleNativeBlack.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.google_native_black, null);

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                AdViewHelper.bindMainViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

                // Missing icon becomes GONE. Missing price and store become INVISIBLE.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    AdViewHelper.showIcon(unifiedNativeAd, ((ImageView) adView.getIconView()), adView, View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showPriceView(adView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) AdViewHelper.showStoreView(adView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
                }

                // Video callbacks are attached only for video ads.
                VideoController videoController = unifiedNativeAd.getMediaContent().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoCallback(NativeAdManager.this));
                }

                adView.setNativeAd(unifiedNativeAd);

                // Only the latest successful load stays in containert.
                containert.removeAllViews();
                containert.addView(adView);

            }
        });


        // Video starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Shares nativeHandedOver with every native loader, so this falls back to the dark
                // Facebook loader only if no native handover has happened yet.
                if (!nativeHandedOver) {
                    nativeHandedOver = true;
                    loadFacebookNativeDark(nativeAdLayout, containert);
                }
            }
        });
        AdLoader adLoader = builder.build();
        // Build the request with the test device and hand it to the loader
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Picks one native loader and one banner loader for a screen slot, using AdConfig.slotAdMode.
     * Modes 1 to 4 pair a Facebook or Google native with a Facebook or Google banner. When
     * AdConfig.adController is set, those modes and the default call it instead, passing one
     * container per banner. Mode 5 uses MoPub and mode 6 GreedyGame. Both ignore adController and
     * barContainer, and any other value behaves like mode 1.
     */
    public void showAdsForSlot(NativeAdLayout nativeAdLayout, ViewGroup smallViewGroup, ViewGroup barContainer, ViewGroup smallContainer) {

        // A null or empty mode is written back into AdConfig as "1", so every later reader of
        // slotAdMode sees "1" too.
        String ccode = AdConfig.slotAdMode;
        if (ccode == null || ccode.equals("")) {
            AdConfig.slotAdMode = "1";
        }

        // When ads are not allowed, nothing is loaded and every container keeps its contents.
        if (AdConfig.canShowAds(activity)) {

            switch (AdConfig.slotAdMode) {
                case "1":
                    // The two loads share one try, so an exception from the first skips the second
                    // and is printed.
                    try {

                        // With a controller present, this manager's own loaders and handover flags
                        // are not used for the slot.
                        if (AdConfig.adController == null) {
                            loadFacebookNative(nativeAdLayout, smallViewGroup);
                            // The native and banner flags are separate, so each of these two loads
                            // can fall back once on its own.
                            loadGoogleBanner(smallContainer, barContainer);
                        } else {
                            AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                            // The controller receives only smallContainer for the banner.
                            AdConfig.adController.showGoogleBanner(smallContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "2":
                    try {

                        if (AdConfig.adController == null) {
                            // The Google native fills smallViewGroup and the Facebook banner fills
                            // barContainer. Their fallbacks switch to nativeAdLayout and
                            // smallContainer.
                            loadGoogleNative(smallViewGroup, nativeAdLayout);
                            loadFacebookBanner(barContainer, smallContainer);
                        } else {
                            AdConfig.adController.showGoogleNative(smallViewGroup, nativeAdLayout);
                            // The controller's Facebook banner receives only barContainer.
                            AdConfig.adController.showFacebookBanner(barContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "3":
                    try {

                        if (AdConfig.adController == null) {
                            // Both loads are Facebook. If they fail, the native falls back to
                            // Google in smallViewGroup and the banner falls back to Google in
                            // smallContainer.
                            loadFacebookNative(nativeAdLayout, smallViewGroup);
                            loadFacebookBanner(barContainer, smallContainer);
                        } else {
                            AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                            AdConfig.adController.showFacebookBanner(barContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "4":
                    try {

                        if (AdConfig.adController == null) {
                            // Both loads are Google. If they fail, the native falls back to
                            // Facebook in nativeAdLayout and the banner falls back to Facebook in
                            // barContainer.
                            loadGoogleNative(smallViewGroup, nativeAdLayout);
                            loadGoogleBanner(smallContainer, barContainer);
                        } else {
                            AdConfig.adController.showGoogleNative(smallViewGroup, nativeAdLayout);
                            AdConfig.adController.showGoogleBanner(smallContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "5":
                    try {
                        // MoPub large fills smallViewGroup and MoPub small fills smallContainer.
                        // Both append without clearing and have no fallback.
                        loadMoPubLarge(smallViewGroup);
                        loadMoPubSmall(smallContainer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "6":
                    try {
                        // GreedyGame medium and small views are added at once, 500 px and 250 px
                        // high, whether or not ads arrive.
                        loadGreedyGameMedium(smallViewGroup);
                        loadGreedyGameSmall(smallContainer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Reached for any mode outside 1 to 6. It loads the same pair as mode 1.
                default:
                    try {

                        if (AdConfig.adController == null) {
                            loadFacebookNative(nativeAdLayout, smallViewGroup);
                            loadGoogleBanner(smallContainer, barContainer);
                        } else {
                            AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                            AdConfig.adController.showGoogleBanner(smallContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }


    /**
     * Loads one banner-style ad chosen by AdConfig.primaryAdMode. loadPrimaryNativeAds reads the
     * same field, so one setting drives both. Mode 1 and any unknown value load a Facebook banner
     * into barContainer. Mode 2 loads a Google banner into smallViewGroup, and mode 3 alternates
     * between the two. Modes 4 and 5 load MoPub small and GreedyGame small into smallViewGroup.
     */
    public void loadPrimaryAds(ViewGroup barContainer, ViewGroup smallViewGroup) {

        String ccode = AdConfig.primaryAdMode;
        // A null or empty mode is stored back as "1" for every later reader.
        if (ccode == null || ccode.equals("")) {
            AdConfig.primaryAdMode = "1";
        }

        // Nothing loads when ads are not allowed.
        if (AdConfig.canShowAds(activity)) {

            switch (AdConfig.primaryAdMode) {
                case "1":
                    try {
                        if (AdConfig.adController == null) {
                            // smallViewGroup is passed only as the target of the Google fallback.
                            loadFacebookBanner(barContainer, smallViewGroup);
                        } else {
                            AdConfig.adController.showFacebookBanner(barContainer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case "2":
                    try {
                        if (AdConfig.adController == null) {
                            // barContainer is passed only as the target of the Facebook fallback.
                            loadGoogleBanner(smallViewGroup, barContainer);
                        } else {
                            AdConfig.adController.showGoogleBanner(smallViewGroup);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case "3":
                    // Alternate between the two networks on each call
                    try {
                        // primaryNetworkTurn lives in AdConfig and loadPrimaryNativeAds flips it
                        // too, so the alternation runs across both methods. Example: starting from
                        // "fb", a banner call loads Facebook and stores "Google", then a native
                        // call loads Google and stores "fb". Any value other than "fb" counts as
                        // Google's turn.
                        if (AdConfig.primaryNetworkTurn.equals("fb")) {
                            // Flipped before loading, so the next call takes the other network
                            // even if this load throws.
                            AdConfig.primaryNetworkTurn = "Google";
                            if (AdConfig.adController == null) {
                                loadFacebookBanner(barContainer, smallViewGroup);
                            } else {
                                AdConfig.adController.showFacebookBanner(barContainer);
                            }
                        } else {
                            // Set to "fb" so the next call, banner or native, goes to Facebook.
                            AdConfig.primaryNetworkTurn = "fb";
                            if (AdConfig.adController == null) {
                                loadGoogleBanner(smallViewGroup, barContainer);
                            } else {
                                AdConfig.adController.showGoogleBanner(smallViewGroup);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case "4":
                    try {
                        // MoPub small appends to smallViewGroup without clearing it and has no
                        // fallback.
                        loadMoPubSmall(smallViewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "5":
                    try {
                        // Adds a 250 px GreedyGame view to smallViewGroup at once.
                        loadGreedyGameSmall(smallViewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Any mode other than 1 to 5 behaves like mode 1.
                default:
                    try {
                        if (AdConfig.adController == null) {
                            loadFacebookBanner(barContainer, smallViewGroup);
                        } else {
                            AdConfig.adController.showFacebookBanner(barContainer);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Loads one native ad chosen by AdConfig.primaryAdMode, the same field loadPrimaryAds reads.
     * Mode 1 and any unknown value load a Facebook native into nativeAdLayout. Mode 2 loads a
     * Google native into smallViewGroup, and mode 3 alternates through the shared
     * AdConfig.primaryNetworkTurn. Modes 4 and 5 load MoPub large and GreedyGame tall into
     * smallViewGroup.
     */
    public void loadPrimaryNativeAds(NativeAdLayout nativeAdLayout, ViewGroup smallViewGroup) {

        String ccode = AdConfig.primaryAdMode;
        // A null or empty mode is stored back into AdConfig as "1".
        if (ccode == null || ccode.equals("")) {
            AdConfig.primaryAdMode = "1";
        }

        // Nothing loads when ads are not allowed.
        if (AdConfig.canShowAds(activity)) {

            switch (AdConfig.primaryAdMode) {
                case "1":
                    try {
                        if (AdConfig.adController == null) {
                            // The Facebook native fills nativeAdLayout. Its fallback loads Google
                            // into smallViewGroup.
                            loadFacebookNative(nativeAdLayout, smallViewGroup);
                        } else {
                            AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case "2":
                    try {
                        if (AdConfig.adController == null) {
                            // The Google native fills smallViewGroup. Its fallback loads Facebook
                            // into nativeAdLayout.
                            loadGoogleNative(smallViewGroup, nativeAdLayout);
                        } else {
                            AdConfig.adController.showGoogleNative(smallViewGroup, nativeAdLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case "3":
                    // Alternate between the two networks on each call
                    try {
                        // Shares the turn with loadPrimaryAds. A "fb" turn loads Facebook and
                        // hands the next call, of either method, to Google.
                        if (AdConfig.primaryNetworkTurn.equals("fb")) {
                            AdConfig.primaryNetworkTurn = "Google";
                            if (AdConfig.adController == null) {
                                loadFacebookNative(nativeAdLayout, smallViewGroup);
                            } else {
                                AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                            }
                        } else {
                            // Any turn value other than "fb" lands here and sets the next turn to
                            // Facebook.
                            AdConfig.primaryNetworkTurn = "fb";
                            if (AdConfig.adController == null) {
                                loadGoogleNative(smallViewGroup, nativeAdLayout);
                            } else {
                                AdConfig.adController.showGoogleNative(smallViewGroup, nativeAdLayout);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "4":
                    try {
                        // MoPub large appends to smallViewGroup, with its three registered
                        // renderers and no fallback.
                        loadMoPubLarge(smallViewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "5":
                    try {
                        // GreedyGame tall adds a 900 px high view at once, with a 700 height cap.
                        loadGreedyGameTall(smallViewGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Any mode other than 1 to 5 loads the Facebook native, as mode 1 does.
                default:
                    try {
                        if (AdConfig.adController == null) {
                            loadFacebookNative(nativeAdLayout, smallViewGroup);
                        } else {
                            AdConfig.adController.showFacebookNative(nativeAdLayout, smallViewGroup);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
