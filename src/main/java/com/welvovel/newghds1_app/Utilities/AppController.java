/*
 * Runs before any screen of the process: onCreate stores the instance and starts the connectivity
 * checker.
 */
package com.welvovel.newghds1_app.Utilities;

import android.app.Application;

import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

/**
 * The app's Application. Keeps the running instance for getInstance() and starts the
 * connectivity watcher that the exit and market screens listen to.
 */
public class AppController extends Application {

    public static AppController instance;

    public static synchronized AppController getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        InternetAvailabilityChecker.init(this);
    }
}
