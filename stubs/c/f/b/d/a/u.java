// Stand-in for the AdMob SDK class VideoOptions (hidden name c.f.b.d.a.u) and its Builder (u.a_2).
package c.f.b.d.a;

public class u {
    /** Whether videos start muted. */
    public final boolean a;

    public u(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
