/*
 * Only writes a debug log line under the MoPub tag when initialisation completes; it starts
 * nothing else.
 */
package ui.ads;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

/**
 * Logs the end of MoPub SDK initialisation started by the MoPub native loaders.
 */
public class SdkInitListener implements SdkInitializationListener {
    @Override
    public void onInitializationFinished() {
        Log.d("MoPub", "SDK initialized");
    }
}
