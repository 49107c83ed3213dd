/*
 * Has no layout and does all its work in onCreate, so the activity is gone before it is ever
 * drawn.
 */
package com.welvovel.newghds1_app.market;

import android.app.Activity;
import android.os.Bundle;

/**
 * The last step of the exit flow: it ends the app's task, which also takes the app out of the
 * recent apps.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
