/*
 * Static helpers for the native-ad render code working on a NativeAdView. bindMainViews registers
 * the asset views first. The other helpers read views back through the view's getters, so each one
 * needs its view registered before it is called.
 */
package app.common.util.ads;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shared steps of the Google native loaders: registering the asset views of a NativeAdView and
 * showing the optional ones.
 */
public class AdViewHelper {

    /**
     * Registers the media view and the headline, body and call-to-action views found under the
     * given ids.
     */
    public static void bindMainViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int ctaId) {
        // The media view is passed in, so the caller picks it. The three text views are looked up
        // by id inside adView's own tree.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(ctaId));
    }

    /**
     * Puts the ad's icon into iconView and sets the registered icon view to the given visibility.
     */
    public static void showIcon(NativeAd ad, ImageView iconView, NativeAdView adView, int visibility) {
        // ad.getIcon() is dereferenced at once, so call this only for ads that carry an icon. The
        // image goes into iconView, but the visibility is set on whatever view was registered as
        // the icon view.
        iconView.setImageDrawable(ad.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }

    /**
     * Sets the registered price view to the given visibility and returns it for its text.
     */
    public static View showPriceView(NativeAdView adView, int visibility) {
        // Returning the view lets the caller cast it and set the price text in one chain.
        View priceView = adView.getPriceView();
        priceView.setVisibility(visibility);
        return priceView;
    }

    /**
     * Sets the registered store view to the given visibility and returns it for its text.
     */
    public static View showStoreView(NativeAdView adView, int visibility) {
        // Same pattern as the price helper, for the store view, which must likewise be registered
        // beforehand.
        View storeView = adView.getStoreView();
        storeView.setVisibility(visibility);
        return storeView;
    }
}
