// Stand-in for the AdMob SDK class InterstitialAd (hidden name c.f.b.d.a.c0.a_2).
package c.f.b.d.a.c0;

import android.app.Activity;
import android.content.Context;

import c.f.b.d.a.f_2;
import c.f.b.d.a.l;
import c.f.b.d.a.m;
import c.f.b.d.a.o;
import c.f.b.d.f.a.mo;

public class a_2 extends mo {
    a_2(String unitId) {
        super(unitId);
    }

    /** Loads an interstitial; the callback is answered on the main looper. */
    public static void a(Context context, String unitId, f_2 request, b_2 callback) {
        final boolean fill = !o.noFill;
        post(() -> {
            if (fill) {
                callback.onAdLoaded(new a_2(unitId));
            } else {
                callback.onAdFailedToLoad(m.noFill(unitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(l callback) {
        setCallback(callback);
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        present();
    }
}
