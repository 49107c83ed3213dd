// Stand-in for the AdMob SDK class com.google.android.gms.ads.nativead.MediaView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.f.b.d.f.a.jp;
import c.f.b.d.f.a.mo;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the main image; a video plays through and reports its end, posted. */
    public void setMediaContent(jp content) {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(content.b());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (content.a().a()) {
            mo.post(() -> content.a().c());
        }
    }
}
