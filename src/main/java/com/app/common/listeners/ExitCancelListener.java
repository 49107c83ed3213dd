/*
 * Dismisses the activity's noInternetDialog first, then finishes the activity. noInternetDialog
 * must be set before this button can be clicked.
 */
package com.app.common.listeners;

import android.view.View;

import com.welvovel.newghds1_app.market.ExitDialogActivity;

/**
 * The no-internet dialog's cancel button on the exit screen: closes the dialog and the screen.
 */
public class ExitCancelListener implements View.OnClickListener {
    public final ExitDialogActivity activity;

    public ExitCancelListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noInternetDialog.dismiss();
        activity.finish();
    }
}
