package com.Teltabex.categorized.android;

/**
 * One lake entry of ColoniesFragment.getData: its title, the country it is listed under, a link
 * and a description.
 */
public class Colony {
    private String mTitle;
    private String mColony;
    private String mLink;
    private String mDescription;

    public Colony(String title, String colony, String link, String description) {
        mTitle = title;
        mColony = colony;
        mLink = link;
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getColony() {
        return mColony;
    }

    public String getLink() {
        return mLink;
    }

    public String getDescription() {
        return mDescription;
    }
}
