package com.mopub.mobileads;

/**
 * Stand-in for MoPub's MoPubErrorCode (interstitial load failures).
 */
public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists here; MoPub's enum has many more failure codes.
     */
    NO_FILL
}
