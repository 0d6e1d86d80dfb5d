/*
 * Hosts MainFragment, the country list, by returning it from createFragment.
 */
package com.Teltabex.categorized.android;

import android.support.v4.app.Fragment;

public class MainActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new MainFragment();
    }
}
