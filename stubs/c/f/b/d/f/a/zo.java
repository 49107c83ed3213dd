// Stand-in for the AdMob SDK's internal request builder (hidden name c.f.b.d.f.a.zo).
package c.f.b.d.f.a;

import java.util.ArrayList;
import java.util.List;

public class zo {
    /** Test device ids. */
    public final List<String> d = new ArrayList<>();
}
