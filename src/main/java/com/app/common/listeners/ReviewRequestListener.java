/*
 * Bridges a finished review-info Task to the review flow, using the activity and manager fixed at
 * construction.
 */
package com.app.common.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * When the in-app review request succeeds, starts the review flow over the activity. A failed
 * request is handled by ReviewCompleteListener.
 */
public class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final ReviewManager manager;

    public ReviewRequestListener(Activity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because a failed Task throws from
            // getResult. The Task that launchReviewFlow returns is not watched.
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
