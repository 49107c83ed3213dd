// Stand-in for the AdMob SDK class AdRequest (hidden name c.f.b.d.a.f_2) and its Builder (f_2.a_2).
package c.f.b.d.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
