// Stand-in for the AdMob SDK's MediaContent: a native ad's main image and video controller.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final VideoController controller;
    private final Drawable image;

    public MediaContent(VideoController controller, Drawable image) {
        this.controller = controller;
        this.image = image;
    }

    public VideoController getVideoController() {
        return controller;
    }

    public Drawable getMainImage() {
        return image;
    }
}
