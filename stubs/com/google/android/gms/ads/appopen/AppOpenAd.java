// Stand-in for the AdMob SDK class com.google.android.gms.ads.appopen.AppOpenAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import c.f.b.d.a.f_2;
import c.f.b.d.a.l;
import c.f.b.d.a.m;
import c.f.b.d.a.o;
import c.f.b.d.f.a.mo;

public class AppOpenAd extends mo {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd(String unitId) {
        super(unitId);
    }

    /** Loads an app open ad; the callback is answered on the main looper. */
    public static void load(Context context, String unitId, f_2 request, int orientation, AppOpenAdLoadCallback callback) {
        final boolean fill = !o.noFill;
        post(() -> {
            if (fill) {
                callback.onAdLoaded(new AppOpenAd(unitId));
            } else {
                callback.onAdFailedToLoad(m.noFill(unitId));
            }
        });
    }

    public void setFullScreenContentCallback(l callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        present();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(m error) {
        }
    }
}
