package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds (SDK start-up).
 */
public class AudienceNetworkAds {
    /** Test-only switch: while true every Facebook load answers onError instead of filling. */
    public static boolean noFill;

    static boolean initialized;

    /** Records the start-up; loads fill with or without it. */
    public static void initialize(Context context) {
        // Only sets a flag; the real initialize starts the Audience Network SDK.
        initialized = true;
    }
}
