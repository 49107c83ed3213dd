package app.splash;

    /**
     * Runs 5000 ms after the GreedyGame app-open ad of splash type "4" started loading and shows
     * it. Its callbacks, set in SplashActivity.loadAppOpenAd, move on from there.
     */
    public class AppOpenDelayTask implements Runnable {
        public final SplashConfigListener listener;
        public AppOpenDelayTask(SplashConfigListener listener) { this.listener = listener; }

        @Override
        public void run() {
            c.g.b.h.b.c_2.a.b(listener.activity);
        }
    }
