// Stand-in for the AdMob SDK's MediaContent implementation (hidden name c.f.b.d.f.a.jp).
package c.f.b.d.f.a;

import android.graphics.drawable.Drawable;

import c.f.b.d.a.t;

public class jp {
    private final t controller;
    private final Drawable image;

    public jp(t controller, Drawable image) {
        this.controller = controller;
        this.image = image;
    }

    /** The video controller. */
    public t a() {
        return controller;
    }

    /** The main image. */
    public Drawable b() {
        return image;
    }
}
