// Stand-in for the AdMob SDK class MobileAds, plus the test switches of the stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MobileAds {
    /** When true every AdMob load fails with a "No fill." error. Only tests set it. */
    public static boolean noFill = false;
    /** Assets ("icon", "price", "store", "video") that filled native ads leave out. Only tests set it. */
    public static Set<String> missingAssets = new HashSet<>();

    private static boolean initialized;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            Log.d("Ads", "MobileAds initialized for " + context.getPackageName());
        }
    }
}
