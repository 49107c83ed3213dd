/*
 * Keeps the NativeAdManager that created it only to read that manager's activity name for the log.
 * onVideoEnd keeps the base behaviour, then logs which screen's video finished, so
 * manager.activity must be set by then.
 */
package ui.ads;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback that the Google native loaders attach to an ad with video content.
 */
public class VideoCallback extends VideoController.VideoLifecycleCallbacks {
    public final NativeAdManager manager;

    public VideoCallback(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        Log.d("NativeAdManager", "Video status: video playback has ended in " + manager.activity.getLocalClassName());
    }
}
