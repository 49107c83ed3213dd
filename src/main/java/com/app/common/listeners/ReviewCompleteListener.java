/*
 * Failure listener for the in-app review task. It logs the exception and sends the user to the
 * store listing for this package, built from activity.getPackageName().
 */
package com.app.common.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * When the in-app review cannot be requested (no Play Store), opens the app's store page
 * instead: in the store app, or on the web when no app takes market links.
 */
public class ReviewCompleteListener implements OnFailureListener {
    public final Activity activity;

    public ReviewCompleteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Review", "in-app review failed: " + e);
        String packageName = activity.getPackageName();
        try {
            // The market scheme is tried first. ActivityNotFoundException means no installed app
            // handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException noStore) {
            // The same listing as an https page, which a browser can open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
