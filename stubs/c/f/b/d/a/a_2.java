// Stand-in for the AdMob SDK class AdError (hidden name c.f.b.d.a.a_2).
package c.f.b.d.a;

public class a_2 {
    /** The error message. */
    public final String b;

    public a_2(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return b;
    }
}
