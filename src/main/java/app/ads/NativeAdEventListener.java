/*
 * Receives Audience Network native-ad events for an AdController. A load error passes control to
 * the controller's loadNextAd. A successful load renders a native banner view, styled with the
 * controller's colors and view type, and stores it in the controller's adView. Impressions, media
 * downloads and clicks are only logged.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;

public class NativeAdEventListener implements NativeAdListener {
    public final AdController controller;

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("TAG", "onMediaDownloaded");
    }

    public NativeAdEventListener(AdController adController) {
        this.controller = adController;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "onAdClicked");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("TAG", "onError");
        this.controller.loadNextAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        View view;
        AdController adController = this.controller;
        // Callbacks for any ad other than the controller's current nativeAd are ignored, so a late
        // result cannot replace the view of a newer ad.
        if (adController.nativeAd != null && adController.nativeAd == ad) {
            NativeAdBase nativeAdBase = adController.nativeAd;
            if (nativeAdBase == null || !nativeAdBase.isAdLoaded()) {
                view = null;
            } else {
                NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(adController.backgroundColor).setTitleTextColor(adController.titleTextColor).setDescriptionTextColor(adController.descriptionTextColor);
                // The single button color both fills the button and draws its border.
                int buttonColor = adController.buttonColor;
                view = NativeBannerAdView.render(adController.context, adController.nativeAd, adController.adViewType, attributes.setButtonBorderColor(buttonColor).setButtonTextColor(adController.buttonTextColor).setButtonColor(buttonColor));
            }
            adController.adView = view;
        }
    }
}
