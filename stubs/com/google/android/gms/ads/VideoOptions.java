// Stand-in for the AdMob SDK class VideoOptions and its Builder.
package com.google.android.gms.ads;

public class VideoOptions {
    /** Whether videos start muted. */
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
