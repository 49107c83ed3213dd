/*
 * Pairs a category name with its shown flag; the flag alone can change after construction, through
 * setSelected.
 */
package com.welvovel.newghds1_app.Models;

/**
 * A category row of the show/hide list; selected means shown.
 */
public class ShowHideSocialMediaModel {
    public String category_name;
    /**
     * A boxed Boolean, so it can also be null; SettingsActivity builds every row with true.
     */
    public Boolean selected;

    public ShowHideSocialMediaModel(String category_name, Boolean selected) {
        this.category_name = category_name;
        this.selected = selected;
    }

    public String getCategory_name() {
        return category_name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
