package c.m.a;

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
 * Stand-in for the connectivity watcher (hidden name c.m.a.b), one per process. a(Context)
 * watches ConnectivityManager for internet networks coming and going; each change is reported
 * to every listener on the main looper as i(true) or i(false).
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final List<c_2> listeners = new ArrayList<>();

    public static b_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        manager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                report(true);
            }

            @Override
            public void onLost(Network network) {
                report(false);
            }
        });
    }

    public void b(c_2 listener) {
        listeners.add(listener);
    }

    public void e(c_2 listener) {
        listeners.remove(listener);
    }

    private void report(boolean isConnected) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (c_2 listener : new ArrayList<>(listeners)) {
                listener.i(isConnected);
            }
        });
    }
}
