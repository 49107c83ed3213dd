// Stand-in for the AdMob SDK class NativeAd (hidden name c.f.b.d.a.e0.b_2), its Image (b_2.a_2) and OnNativeAdLoadedListener (b_2.c_2).
package c.f.b.d.a.e0;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Set;

import c.f.b.d.a.o;
import c.f.b.d.a.t;
import c.f.b.d.f.a.jp;

public class b_2 {
    private final String unitId;
    private final jp media;
    private final a_2 icon;
    private final String price;
    private final String store;

    public b_2(String unitId) {
        Set<String> missing = o.missingAssets;
        this.unitId = unitId;
        this.media = new jp(new t(!missing.contains("video")), new ColorDrawable(Color.GRAY));
        this.icon = missing.contains("icon") ? null : new a_2(new ColorDrawable(Color.BLUE));
        this.price = missing.contains("price") ? null : "Free";
        this.store = missing.contains("store") ? null : "Google Play";
    }

    /** Headline. */
    public String f() {
        return "Ad " + unitId;
    }

    /** Body. */
    public String d() {
        return "Body of ad " + unitId;
    }

    /** Call to action. */
    public String e() {
        return "Install";
    }

    /** Media content. */
    public jp i() {
        return media;
    }

    /** Icon, or null. */
    public a_2 g() {
        return icon;
    }

    /** Price, or null. */
    public String j() {
        return price;
    }

    /** Store, or null. */
    public String l() {
        return store;
    }

    public static class a_2 {
        private final Drawable drawable;

        public a_2(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    public interface c_2 {
        void onNativeAdLoaded(b_2 ad);
    }
}
