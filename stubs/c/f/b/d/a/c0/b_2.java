// Stand-in for the AdMob SDK class InterstitialAdLoadCallback (hidden name c.f.b.d.a.c0.b_2).
package c.f.b.d.a.c0;

import c.f.b.d.a.m;

public abstract class b_2 {
    /** The loader calls this; it hands the ad on to onAdLoaded(Object). */
    public void onAdLoaded(a_2 ad) {
        onAdLoaded((Object) ad);
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(m error) {
    }
}
