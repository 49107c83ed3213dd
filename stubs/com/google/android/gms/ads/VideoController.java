// Stand-in for the AdMob SDK class VideoController and its VideoLifecycleCallbacks.
package com.google.android.gms.ads;

/**
 * This controller has no play, pause or mute, which the SDK's controller has.
 */
public class VideoController {
    private final boolean hasVideo;
    private VideoLifecycleCallbacks callbacks;

    public VideoController(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideoContent() {
        return hasVideo;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Called by MediaView when the video has played to its end. */
    public void videoEnded() {
        if (callbacks != null) {
            callbacks.onVideoEnd();
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
