/*
 * Continues the splash flow through initAdsAndNavigate when the ad-config request fails, so a
 * network error takes the same path as an empty or unreadable response.
 */
package app.splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvovel.newghds1_app.Activities.SplashActivity;

    public class SplashErrorListener implements Response.ErrorListener {
        public final SplashActivity activity;
        public SplashErrorListener(SplashActivity activity) { this.activity = activity; }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.initAdsAndNavigate();
        }
    }
