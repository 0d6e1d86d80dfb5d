/*
 * Hosts ColoniesFragment and titles the screen with the country MainFragment stored before
 * starting it.
 */
package com.Teltabex.categorized.android;

import android.support.v4.app.Fragment;

public class ColoniesActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        setTitle(SharedPreferenceManager.get(ColoniesActivity.this).getCategory());
        return  new ColoniesFragment();
    }
}
