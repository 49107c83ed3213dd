/*
 * render builds plain text views and a button with no icon, and uses the type's height only as a
 * minimum in dp, while the real view draws a full template.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's NativeBannerAdView: renders a native banner ad as
 * plain views (advertiser, body, call-to-action button) in the given colours.
 */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100), HEIGHT_120(120);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setMinimumHeight(Math.round(type.height * context.getResources().getDisplayMetrics().density));
        view.addView(text(context, ad.getAdvertiserName(), attributes.titleTextColor));
        view.addView(text(context, ad.getAdBodyText(), attributes.descriptionTextColor));
        if (ad.hasCallToAction()) {
            Button button = new Button(context);
            button.setText(ad.getAdCallToAction());
            button.setTextColor(attributes.buttonTextColor);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(attributes.buttonColor);
            shape.setStroke(2, attributes.buttonBorderColor);
            button.setBackground(shape);
            view.addView(button);
        }
        return view;
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
