// Stand-in for the AdMob SDK class NativeAdOptions (hidden name c.f.b.d.a.x.c_2) and its Builder (c_2.a_2).
package c.f.b.d.a.x;

import c.f.b.d.a.u;

public class c_2 {
    /** The video options. */
    public final u e;

    public c_2(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        public u e;
    }
}
