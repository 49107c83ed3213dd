// Stand-in for the AdMob SDK class FullScreenContentCallback (hidden name c.f.b.d.a.l).
package c.f.b.d.a;

public abstract class l {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
