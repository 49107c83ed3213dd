// Stand-in for the AdMob SDK's internal request converter, AdLoader's field a (hidden package c.f.b.d.f.a).
package c.f.b.d.f.a;

import android.content.Context;

import c.f.b.d.a.o;

public class ko {
    /** Readies a request for the loader; a first request initializes the SDK. */
    public ap a(Context context, ap request) {
        o.initialize(context);
        return request;
    }
}
