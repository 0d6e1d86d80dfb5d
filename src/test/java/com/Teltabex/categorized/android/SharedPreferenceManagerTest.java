/*
 * Checks that SharedPreferenceManager starts with no category or site, returns what it was given,
 * and writes the site to the default shared preferences under the key "SITE".
 */
package com.Teltabex.categorized.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The single instance outlives a test's application: start each test from a new one. */
    @Before
    public void forgetTheInstance() throws Exception {
        // Clearing the static field through reflection makes get build a new instance on this
        // test's application.
        Field instance = SharedPreferenceManager.class.getDeclaredField("sSharedPreference");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void keepsTheChoicesInTheDefaultPreferences() {
        SharedPreferenceManager prefs = SharedPreferenceManager.get(app);
        assertNull(prefs.getCategory());
        assertNull(prefs.getSite());

        prefs.updateCategory("Tanzania");
        prefs.updateSite("Rukwa");

        assertEquals("Tanzania", prefs.getCategory());
        assertEquals("Rukwa", prefs.getSite());
        assertEquals("Rukwa", PreferenceManager.getDefaultSharedPreferences(app).getString("SITE", null));
    }
}
