/*
 * Reads and writes one JSON string, through Gson, in its own SharedPreferences file, separate from
 * Preferences' settings file.
 */
package app.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The title-cased names of the categories the user hid, kept as a JSON list.
 */
public class HiddenCategoryStore {
    public static final String FILE = "hidden_categories";
    public static final String KEY = "HIDDEN_CATEGORIES";

    /** The stored names, or null when nothing was ever saved. */
    public ArrayList<String> getHiddenCategories(Context context) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null);
        if (json == null) {
            // Null marks a list that was never saved. A saved empty list comes back as an empty
            // list, so callers can tell the two apart.
            return null;
        }
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type that Gson
        // needs at run time.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveHiddenCategories(Context context, List<String> names) {
        // apply writes in the background and returns at once, but later reads in this process
        // already see the new value.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(names)).apply();
    }
}
