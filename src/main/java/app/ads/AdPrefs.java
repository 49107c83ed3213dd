/*
 * Opens the preferences file on construction and keeps one editor for it; changes made through the
 * editor persist only after apply or commit.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad screens' own SharedPreferences file, which keeps INTERSTITIAL_LOAD_TIME, the time of the
 * last ad shown, so the gap between ads outlives the activity.
 */
public class AdPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AdPrefs(Context context) {
        preferences = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
