// Stand-in for the AdMob SDK's internal logger (hidden name c.f.b.d.a.z.a_2).
package c.f.b.d.a.z;

import android.util.Log;

public class a_2 {
    public static void q2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
