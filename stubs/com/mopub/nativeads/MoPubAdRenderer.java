package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for MoPub's MoPubAdRenderer: draws the ads of one network into its binder's layout,
 * filling title, text, call to action and sponsored text and hiding the images (the stand-in's
 * ads have none).
 */
public abstract class MoPubAdRenderer {
    final ViewBinder binder;
    final String network;

    MoPubAdRenderer(ViewBinder binder, String network) {
        this.binder = binder;
        this.network = network;
    }

    View render(Context context, View convertView, ViewGroup parent, NativeAd ad) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        fill(view, binder.titleId, ad.title);
        fill(view, binder.textId, ad.text);
        fill(view, binder.callToActionId, ad.callToAction);
        fill(view, binder.sponsoredTextId, ad.sponsoredText);
        // Image views are always hidden, whereas MoPub loads the ad's main image and icon into
        // them.
        fill(view, binder.mainImageId, null);
        fill(view, binder.iconImageId, null);
        return view;
    }

    private static void fill(View root, int id, String content) {
        View view = root.findViewById(id);
        if (view == null) {
            return;
        }
        if (content == null) {
            view.setVisibility(View.GONE);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(content);
        }
    }
}
