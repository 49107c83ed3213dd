// Stand-in for the AdMob SDK class NativeAd, its Image and OnNativeAdLoadedListener.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;

import java.util.Set;

public class NativeAd {
    private final String unitId;
    private final MediaContent media;
    private final Image icon;
    private final String price;
    private final String store;

    /**
     * Assets are made up from the unit id and fixed values, with any listed in
     * MobileAds.missingAssets left null, while the SDK fills them from the served ad.
     */
    public NativeAd(String unitId) {
        Set<String> missing = MobileAds.missingAssets;
        this.unitId = unitId;
        this.media = new MediaContent(new VideoController(!missing.contains("video")), new ColorDrawable(Color.GRAY));
        this.icon = missing.contains("icon") ? null : new Image(new ColorDrawable(Color.BLUE));
        this.price = missing.contains("price") ? null : "Free";
        this.store = missing.contains("store") ? null : "Google Play";
    }

    public String getHeadline() {
        return "Ad " + unitId;
    }

    public String getBody() {
        return "Body of ad " + unitId;
    }

    public String getCallToAction() {
        return "Install";
    }

    public MediaContent getMediaContent() {
        return media;
    }

    /** Icon, or null. */
    public Image getIcon() {
        return icon;
    }

    /** Price, or null. */
    public String getPrice() {
        return price;
    }

    /** Store, or null. */
    public String getStore() {
        return store;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
