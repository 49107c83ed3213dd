// Stand-in for the AdMob SDK class AdListener (hidden name c.f.b.d.a.c_2).
package c.f.b.d.a;

public abstract class c_2 {
    public void onAdFailedToLoad(m error) {
    }
}
