package com.mopub.nativeads;

/**
 * Stand-in for MoPub's NativeErrorCode (native request failures).
 */
public enum NativeErrorCode {
    /**
     * Only two of MoPub's native error codes exist here.
     */
    NETWORK_NO_FILL,
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
