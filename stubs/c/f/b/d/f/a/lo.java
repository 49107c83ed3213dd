// Stand-in for the AdMob SDK's internal native ad loader, AdLoader's field c_4 (hidden package c.f.b.d.f.a).
package c.f.b.d.f.a;

import android.os.RemoteException;

import c.f.b.d.a.c_2;
import c.f.b.d.a.e0.b_2;
import c.f.b.d.a.m;
import c.f.b.d.a.o;

public class lo {
    private final String unitId;
    private final b_2.c_2 onLoaded;
    private final c_2 listener;

    public lo(String unitId, b_2.c_2 onLoaded, c_2 listener) {
        this.unitId = unitId;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** Starts a load; the answer comes on the main looper. */
    public void a0(ap request) throws RemoteException {
        final boolean fill = !o.noFill;
        mo.post(() -> {
            if (fill) {
                if (onLoaded != null) {
                    onLoaded.onNativeAdLoaded(new b_2(unitId));
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad(m.noFill(unitId));
            }
        });
    }
}
