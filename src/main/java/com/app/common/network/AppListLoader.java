/*
 * Downloads a JSON app list, parses it with Gson into AppListFile, appends its apps to the shared
 * AdConfig.appList and reports through AppListCallback. Each load call builds its own request and
 * its own Volley queue. The success and error lambdas run when Volley delivers the result.
 */
package com.app.common.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvovel.newghds1_app.Models.InterAdsModel;

import java.util.ArrayList;

import app.config.AdConfig;

/**
 * Fetches an app list file ({"data":[{...}]}) with Volley and adds its apps to AdConfig.appList.
 */
public class AppListLoader {
    public final Context context;

    public AppListLoader(Context context) {
        this.context = context;
    }

    /** The file's shape: the apps under "data". */
    static class AppListFile {
        ArrayList<InterAdsModel> data;
    }

    /**
     * retries is how many times Volley repeats the request after a timeout.
     */
    public void load(String url, AppListCallback callback, int retries) {
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            AppListFile file;
            try {
                // A body Gson can't parse becomes onAppListFailed and leaves the list untouched. A
                // response with no data array still reports success, with the list as it was.
                file = new Gson().fromJson(response, AppListFile.class);
            } catch (JsonParseException e) {
                callback.onAppListFailed(e.toString());
                return;
            }
            if (file != null && file.data != null) {
                // addAll appends, so loading the same file twice lists each app twice.
                AdConfig.appList.addAll(file.data);
            }
            // The callback gets AdConfig.appList itself rather than a copy, so later loads change
            // what it holds.
            callback.onAppListLoaded(AdConfig.appList);
        }, error -> callback.onAppListFailed(error.toString()));
        // For example, retries 2 allows up to three attempts in all, with Volley's default timeout
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }
}
