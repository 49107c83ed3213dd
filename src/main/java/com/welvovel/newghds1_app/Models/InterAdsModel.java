/*
 * Read by AppListAdapter.bind: the name is shown, the icon is loaded with Glide, and a tap opens
 * the link with ACTION_VIEW.
 */
package com.welvovel.newghds1_app.Models;

/**
 * An app of the market's app list file: its name, icon address and the link a tap opens. Gson
 * fills the fields from the keys of the same names.
 */
public class InterAdsModel {
    public String app_name;
    public String app_icon;
    public String app_link;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_link() {
        return app_link;
    }
}
