// Stand-in for the AdMob SDK's internal ad request, built from zo (hidden name c.f.b.d.f.a.ap).
package c.f.b.d.f.a;

import java.util.ArrayList;
import java.util.List;

public class ap {
    /** Test device ids. */
    public final List<String> d;

    public ap(zo builder) {
        this.d = new ArrayList<>(builder.d);
    }
}
