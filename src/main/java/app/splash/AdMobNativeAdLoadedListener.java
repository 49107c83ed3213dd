/*
 * Turns a loaded AdMob native ad into views. The callback forwards to the static render, which
 * inflates the layout, registers and fills the asset views, attaches the ad and swaps the result
 * into the container.
 */
package app.splash;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvovel.newghds1_app.Activities.TestAdActivity;
import com.welvovel.newghds1_app.R;

import app.common.util.ads.AdViewHelper;

/**
 * Shows TestAdActivity's AdMob native ad in its native_gad_container once the ad has loaded.
 */
public class AdMobNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final TestAdActivity activity;

    public AdMobNativeAdLoadedListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        render(nativeAd, activity.nativeGoogleContainer);
    }

    /**
     * Shows a loaded AdMob native ad (the google_native layout) in container, in place of what
     * it held. AdController uses it for its preloaded ad too.
     */
    public static void render(NativeAd nativeAd, ViewGroup container) {
        // attachToRoot is false, so the inflated view only takes container's layout params. It is
        // added explicitly after the old content is cleared.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.google_native, container, false);
        // Views must be registered before the getters below can return them. The casts assume the
        // headline and body are TextViews and the call-to-action is a Button.
        AdViewHelper.bindMainViews(adView, adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // setNativeAd comes after every asset is filled, so the SDK ties the ad to fully
        // registered views.
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(adView);
    }
}
