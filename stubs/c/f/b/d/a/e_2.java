// Stand-in for the AdMob SDK class AdLoader (hidden name c.f.b.d.a.e_2) and its Builder (e_2.a_2).
package c.f.b.d.a;

import android.content.Context;

import c.f.b.d.a.e0.b_2;
import c.f.b.d.f.a.ko;
import c.f.b.d.f.a.lo;

public class e_2 {
    public final ko a = new ko();
    public final Context b;
    public final lo c_4;

    e_2(Context context, lo loader) {
        this.b = context;
        this.c_4 = loader;
    }

    public static class a_2 {
        private final Context context;
        private final String unitId;
        private b_2.c_2 onLoaded;
        private c_2 listener;
        private c.f.b.d.a.x.c_2 options;

        public a_2(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        /** Sets the listener for a loaded native ad. */
        public a_2 b(b_2.c_2 onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** Sets the AdListener, told of failures. */
        public a_2 c(c_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Sets the native ad options. */
        public a_2 d(c.f.b.d.a.x.c_2 options) {
            this.options = options;
            return this;
        }

        public e_2 a() {
            return new e_2(context, new lo(unitId, onLoaded, listener));
        }
    }
}
