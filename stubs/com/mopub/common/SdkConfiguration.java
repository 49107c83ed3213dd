package com.mopub.common;

/**
 * Stand-in for MoPub's SdkConfiguration: the ad unit the SDK starts with.
 */
public class SdkConfiguration {
    final String adUnitId;
    final boolean legitimateInterestAllowed;

    SdkConfiguration(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.legitimateInterestAllowed = builder.legitimateInterestAllowed;
    }

    public static class Builder {
        final String adUnitId;
        boolean legitimateInterestAllowed;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            legitimateInterestAllowed = allowed;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
