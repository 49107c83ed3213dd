/*
 * String key-value settings in one private SharedPreferences file. The constructor fills the
 * static preferences field, and every static method uses that field, so a Preferences object must
 * be created first. Objects are stored as Gson JSON strings.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings, all kept as strings in one SharedPreferences file. Creating an instance
 * opens the file for the static readers.
 */
public class Preferences {
    public static SharedPreferences preferences;

    public Preferences(Context context) {
        // Taken from the application context, so the stored handle does not keep the creating
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The stored string, or null when the key was never set. */
    public static String getValue(String key) {
        return preferences.getString(key, null);
    }

    /** True only for a stored "true" in any case, as Boolean.valueOf(getValue(key)); never null. */
    public static Boolean getBoolean(String key) {
        return Boolean.valueOf(getValue(key));
    }

    public static void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putObject(String key, Object value) {
        // Stores Gson's JSON for value. A null value is stored as the JSON text for null, not as a
        // missing key.
        putValue(key, new Gson().toJson(value));
    }

    /** The object stored as JSON under key, or null when there is none. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = getValue(key);
        // A missing key skips parsing and gives null. Otherwise Gson parses the JSON into the
        // given class.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
