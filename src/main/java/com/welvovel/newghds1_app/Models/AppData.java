/*
 * Gson reads the asset on every load call and matches the JSON keys to the three field names;
 * nothing is cached.
 */
package com.welvovel.newghds1_app.Models;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's data file (assets/app_data.json): categories, social media entries and browsers.
 */
public class AppData {
    public ArrayList<DBSocialMediaModel> categories;
    public ArrayList<DBSocialMediaModel> social;
    public ArrayList<DefaultBrowserModel> browsers;

    public static AppData load(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("app_data.json"), "UTF-8")) {
            return new Gson().fromJson(reader, AppData.class);
        } catch (Exception e) {
            // Any failure, whether opening, reading or parsing, becomes an unchecked exception
            // carrying the cause, so callers such as onCreate and onResume get no partial data.
            throw new IllegalStateException("app_data.json is missing or malformed", e);
        }
    }
}
