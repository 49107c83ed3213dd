package com.app.common.network;

import com.welvovel.newghds1_app.Models.InterAdsModel;

import java.util.ArrayList;

/**
 * Receives the result of AppListLoader.load on the main thread.
 */
public interface AppListCallback {
    /** The apps were added to AdConfig.appList, which apps is; it may be empty. */
    void onAppListLoaded(ArrayList<InterAdsModel> apps);

    /** The list could not be fetched or read; AdConfig.appList is left as it was. */
    void onAppListFailed(String error);
}
