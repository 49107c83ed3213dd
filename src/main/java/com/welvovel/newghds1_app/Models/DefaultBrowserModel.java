/*
 * Holds a browser's display name and icon address, the two values the settings row and Glide show.
 */
package com.welvovel.newghds1_app.Models;

/**
 * A browser the settings screen offers as the default, stored as JSON under DEFAULTBROWSURL.
 */
public class DefaultBrowserModel {
    public String browsername;
    public String image;

    public String getBrowsername() {
        return browsername;
    }

    public String getImage() {
        return image;
    }
}
