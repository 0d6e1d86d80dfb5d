/*
 * Wraps the app's default SharedPreferences in one lazily created instance that stores the chosen
 * category and a site string under fixed keys. It keeps the application context, so the static
 * instance does not hold an activity.
 */
package com.Teltabex.categorized.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceManager {
    private static SharedPreferenceManager sSharedPreference;
    private SharedPreferences mPreferences;
    private String CATEGORY = "CATEGORY";
    private String SITE = "SITE";
    private int DEFAULT_DISPLAY_VALUE = 1;
    private String DEFAULT_STRING_VALUE = null;
    private Context mContext;

    private SharedPreferenceManager(Context context){
        mContext = context.getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance.
     */
    public static SharedPreferenceManager get(Context context){
        if(sSharedPreference == null){
            sSharedPreference = new SharedPreferenceManager(context);
        }

        return  sSharedPreference;
    }

    /* Category Preferences */
    public String getCategory() {
        // Returns null until a category has been stored.
        return mPreferences.getString(CATEGORY, DEFAULT_STRING_VALUE);
    }

    public void updateCategory(String category){
        // commit writes before returning, so a read right after sees the value.
        mPreferences.edit().putString(CATEGORY, category).commit();
    }

    /* Site Preferences */
    public String getSite() {
        return mPreferences.getString(SITE, DEFAULT_STRING_VALUE);
    }

    public void updateSite(String site){
        mPreferences.edit().putString(SITE, site).commit();
    }
}
