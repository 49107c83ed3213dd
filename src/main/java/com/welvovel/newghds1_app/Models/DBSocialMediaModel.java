/*
 * Serves both the categories and the social arrays of AppData. Mainpage shows the name and passes
 * the links on to ListDetilasActivity.
 */
package com.welvovel.newghds1_app.Models;

import java.util.ArrayList;

/**
 * A category or social media entry of the app's data file, with its icon and links.
 */
public class DBSocialMediaModel {
    public String category_name;
    public String category_icon;
    /**
     * An ArrayList, so the whole list can go into an Intent as a Serializable extra.
     */
    public ArrayList<CategoryDataLinkModel> links;

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public ArrayList<CategoryDataLinkModel> getLinks() {
        return links;
    }
}
