package com.Teltabex.categorized.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher would, in Robolectric, and prints what the start screen shows.
 * Not a test (its name keeps it out of the test run): `mvn -B -q test -Dtest=StartApp`, see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The activity the launcher intent of this package names, opened. */
    static Activity launch() throws ClassNotFoundException {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Teltabex.categorized.android"));
    }

    /** The activity the intent names, created, started and resumed, with its main looper idle. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the rows that a list screen shows. */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.category_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Title: " + activity.getTitle());
        for (String row : rows(activity)) {
            System.out.println("Row: " + row);
        }
    }
}
