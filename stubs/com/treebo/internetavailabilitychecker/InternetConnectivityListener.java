package com.treebo.internetavailabilitychecker;

/**
 * Stand-in for the connectivity watcher's listener, InternetConnectivityListener: told each change.
 */
public interface InternetConnectivityListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
