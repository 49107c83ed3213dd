// Stand-in for the AdMob SDK class VideoController (hidden name c.f.b.d.a.t) and its VideoLifecycleCallbacks (t.a_2).
package c.f.b.d.a;

public class t {
    private final boolean hasVideo;
    private a_2 callbacks;

    public t(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /** Whether the ad has video content. */
    public boolean a() {
        return hasVideo;
    }

    /** Sets the video lifecycle callbacks. */
    public void b(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Called by MediaView when the video has played to its end. */
    public void c() {
        if (callbacks != null) {
            callbacks.onVideoEnd();
        }
    }

    public abstract static class a_2 {
        public void onVideoEnd() {
        }
    }
}
