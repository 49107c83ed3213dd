package app.splash;

import com.welvovel.newghds1_app.Activities.SplashActivity;

    /**
     * If the config request fails, the app skips ad setup and continues via initAdsAndNavigate.
     */
    public class SplashErrorListener implements c.b.c.p.a_2 {
        public final SplashActivity activity;
        public SplashErrorListener(SplashActivity activity) { this.activity = activity; }

        @Override
        public void a(c.b.c.t error) {
            activity.initAdsAndNavigate();
        }
    }
