package com.app.common.listeners;

import android.util.Log;

import com.welvovel.newghds1_app.market.ExitDialogActivity;

/**
 * Listener of the shared GreedyGame interstitial shown on exit: once it is closed, or could not
 * be loaded or shown, the app exits.
 */
public class GreedyGameAdListener implements c.g.b.j.a.a_2 {
    public final ExitDialogActivity activity;

    public GreedyGameAdListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    /** Closed. */
    @Override
    public void c() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.openExitActivity();
    }

    /** Opened. */
    @Override
    public void d() {
        Log.d("GGADS", "exit ad opened");
    }

    /** Load failed. */
    @Override
    public void a(c.g.b.l.a.a_2 adError) {
        Log.d("GGADS", "exit ad load failed " + adError);
        c();
    }

    /** Show failed. */
    @Override
    public void g() {
        c();
    }

    @Override
    public void onAdLoaded() {
        Log.d("GGADS", "exit ad loaded");
    }
}
