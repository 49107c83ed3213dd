// Stand-in for the AdMob SDK class AdError.
package com.google.android.gms.ads;

/**
 * This AdError has only a message, with no code or domain as in the SDK's.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
