// Stand-in for the AdMob SDK's internal base of full-screen ads (InterstitialAd, AppOpenAd) (hidden package c.f.b.d.f.a).
package c.f.b.d.f.a;

import android.os.Handler;
import android.os.Looper;

import c.f.b.d.a.a_2;
import c.f.b.d.a.l;

public abstract class mo {
    protected final String unitId;
    private l callback;
    private boolean shown;

    protected mo(String unitId) {
        this.unitId = unitId;
    }

    protected void setCallback(l callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed; an ad can be shown once, a second show fails. */
    protected void present() {
        final l cb = callback;
        final boolean again = shown;
        shown = true;
        post(() -> {
            if (cb == null) {
                return;
            }
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new a_2("The ad has already been shown."));
            } else {
                cb.onAdShowedFullScreenContent();
                cb.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Runs r on the main looper, as the SDK delivers every answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public String toString() {
        return "Ad " + unitId;
    }
}
