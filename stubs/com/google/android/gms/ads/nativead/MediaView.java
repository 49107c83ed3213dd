// Stand-in for the AdMob SDK class com.google.android.gms.ads.nativead.MediaView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.StandInFullScreenAd;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the main image; a video plays through and reports its end, posted. */
    public void setMediaContent(MediaContent content) {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(content.getMainImage());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // No video plays here; its end is reported on the next main-looper turn, while the SDK
        // plays it first.
        if (content.getVideoController().hasVideoContent()) {
            StandInFullScreenAd.post(() -> content.getVideoController().videoEnded());
        }
    }
}
