package com.treebo.internetavailabilitychecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the connectivity watcher, InternetAvailabilityChecker, one per process.
 * init(Context) watches ConnectivityManager for internet networks coming and going; each change
 * is reported to every listener on the main looper as onInternetConnectivityChanged(true) or
 * onInternetConnectivityChanged(false).
 */
public class InternetAvailabilityChecker {
    private static final InternetAvailabilityChecker INSTANCE = new InternetAvailabilityChecker();

    private final List<InternetConnectivityListener> listeners = new ArrayList<>();

    public static InternetAvailabilityChecker getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                INSTANCE.report(true);
            }

            @Override
            public void onLost(Network network) {
                INSTANCE.report(false);
            }
        });
    }

    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
    }

    public void removeInternetConnectivityChangeListener(InternetConnectivityListener listener) {
        listeners.remove(listener);
    }

    private void report(boolean isConnected) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InternetConnectivityListener listener : new ArrayList<>(listeners)) {
                listener.onInternetConnectivityChanged(isConnected);
            }
        });
    }
}
