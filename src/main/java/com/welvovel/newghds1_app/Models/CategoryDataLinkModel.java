/*
 * Holds one link as Gson reads it from the keys category_name and category_link; the getters
 * return the fields as they are.
 */
package com.welvovel.newghds1_app.Models;

import java.io.Serializable;

/**
 * One link of a category: the name shown in the list and the address the web view opens.
 * Serializable so a category's links can travel in an Intent.
 */
public class CategoryDataLinkModel implements Serializable {
    public String category_name;
    public String category_link;

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_link() {
        return category_link;
    }
}
