/*
 * Drives the app in Robolectric from its launcher screen, as a user would: tapRow clicks a list
 * row by its text and takes the intent that click started, and StartApp.open builds, resumes and
 * idles the activity that intent names. lakesOf and lake chain these taps to reach the lakes list
 * and a single lake screen. The assertions check rows, titles, texts, intent extras, the stored
 * category and the lines the ad classes log under the tag "Ads". In the interstitial tests, the
 * ad's load finishes only when the main looper is idled, so whether the idle comes before or after
 * back decides what they expect.
 */
package com.Teltabex.categorized.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.Teltabex.categorized.android.StartApp.open;
import static com.Teltabex.categorized.android.StartApp.rows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The jobs of the app, each run from its start screen with taps, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Taps the row that shows the text and returns the intent the tap started. */
    private static Intent tapRow(Activity activity, String text) {
        // The row must currently be a child view, since rows lists children in child order; text
        // that isn't shown gives index -1, getChildAt returns null, and the click throws
        // NullPointerException.
        RecyclerView list = activity.findViewById(R.id.category_recycler_view);
        list.getChildAt(rows(activity).indexOf(text)).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity lakesOf(String country) throws Exception {
        return open(tapRow(StartApp.launch(), country));
    }

    private static Activity lake(String country, String title) throws Exception {
        return open(tapRow(lakesOf(country), title));
    }

    /**
     * The test matches by prefix because the interstitial log line ends with the ad unit id; the
     * logs build up across the whole test, so counts include every screen opened so far.
     */
    private static long adLogs(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith(message)).count();
    }

    @Test
    public void startScreenListsTheCountries() throws Exception {
        assertEquals(Arrays.asList("Kenya", "Uganda", "Tanzania"), rows(StartApp.launch()));
    }

    @Test
    public void tappingACountryStoresItAndOpensItsLakes() throws Exception {
        Intent started = tapRow(StartApp.launch(), "Uganda");

        assertEquals(ColoniesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Uganda", SharedPreferenceManager.get(RuntimeEnvironment.getApplication()).getCategory());
    }

    @Test
    public void lakesScreenListsTheCountrysLakesUnderABanner() throws Exception {
        Activity lakes = lakesOf("Uganda");

        assertEquals("Uganda", lakes.getTitle());
        assertEquals(Arrays.asList("Victoria", "Wamala", "Opeta", "Kyoga"), rows(lakes));
        // Launch plus the lakes screen are expected to give exactly one banner load.
        assertEquals(1, adLogs("banner loaded"));
    }

    @Test
    public void aCategoryThatMatchesNothingListsNoLakes() throws Exception {
        // The stored value differs from the row text "Kenya" only in case, and the test expects an
        // empty list.
        SharedPreferenceManager.get(RuntimeEnvironment.getApplication()).updateCategory("kenya");
        Activity lakes = open(new Intent(RuntimeEnvironment.getApplication(), ColoniesActivity.class));

        assertEquals(0, ((RecyclerView) lakes.findViewById(R.id.category_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tappingALakeOpensItsScreen() throws Exception {
        Activity lake = lake("Uganda", "Wamala");
        // The test takes entry 8 of getData as Wamala's.
        Colony wamala = ColoniesFragment.getData().get(8);

        assertEquals("Wamala", lake.getTitle());
        assertEquals(wamala.getDescription(), ((TextView) lake.findViewById(R.id.site_description)).getText().toString());
        assertEquals("Wamala", ((TextView) lake.findViewById(R.id.site_link)).getText().toString());
        assertEquals(wamala.getLink(), lake.getIntent().getStringExtra(MainFragment.KEY_LINK));
        // Two banner loads, one each from the lakes screen and the lake screen.
        assertEquals(2, adLogs("banner loaded"));
    }

    @Test
    public void aRecycledRowOpensTheLakeItShows() throws Exception {
        Activity lakes = lakesOf("Kenya");
        RecyclerView list = lakes.findViewById(R.id.category_recycler_view);
        // With no view cache, scrolling one full list height makes the list rebind views to other
        // lakes, so the click on Victoria must use the lake the row shows now and not the one it
        // was first bound to.
        list.setItemViewCacheSize(0);
        list.scrollBy(0, list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = tapRow(lakes, "Victoria");

        assertEquals("Victoria", started.getStringExtra(MainFragment.KEY_TITLE));
        assertEquals("https://en.wikipedia.org/wiki/Lake_Victoria", started.getStringExtra(MainFragment.KEY_LINK));
    }

    @Test
    public void aLakeScreenWithoutExtrasShowsPlaceholders() throws Exception {
        // An empty Bundle gives the screen no title, link or description extras.
        Activity lake = open(new Intent(RuntimeEnvironment.getApplication(), ColonyActivity.class).putExtras(new Bundle()));

        assertEquals("Title", lake.getTitle());
        assertEquals("Description", ((TextView) lake.findViewById(R.id.site_description)).getText().toString());
        lake.findViewById(R.id.site_link).performClick();
        assertEquals("http://www.Link", shadowOf(lake).getNextStartedActivity().getDataString());
    }

    @Test
    public void tappingTheLinkOpensThatLakesPageAndItsTextIsItsOwn() throws Exception {
        // Each entry holds the country, the row title and the text the description must end with.
        String[][] lakes = {
                {"Kenya", "Lake Baringo", "known as Gibraltar."},
                {"Kenya", "Kamnarok", "Muchukwo trading centre."},
                {"Uganda", "Wamala", "Longitude:31.887778)."},
                {"Uganda", "Kyoga", "not itself considered a great lake."},
                {"Tanzania", "Amboseli", "in Kenya."},
                {"Tanzania", "Tanganyika", "MV Liemba"}};
        for (String[] each : lakes) {
            Activity lake = lake(each[0], each[1]);
            lake.findViewById(R.id.site_link).performClick();
            // For example, "Lake Baringo" gives "Baringo"; "Kamnarok" has no space, lastIndexOf
            // gives -1 and the whole title is kept.
            String name = each[1].substring(each[1].lastIndexOf(' ') + 1);
            Intent view = shadowOf(lake).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://en.wikipedia.org/wiki/Lake_" + name, view.getDataString());
            // The lake title is the failure message, so a failing run names the lake.
            assertTrue(each[1], ((TextView) lake.findViewById(R.id.site_description)).getText().toString().endsWith(each[2]));
        }
    }

    @Test
    public void withoutABrowserTheLinkGivesAToast() throws Exception {
        Activity lake = lake("Tanzania", "Amboseli");
        // From here, starting an intent that no activity resolves throws, which is what the toast
        // is expected for.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        lake.findViewById(R.id.site_link).performClick();
        assertEquals("No application can handle this request. Please install a web browser.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsALoadedInterstitialAndCloses() throws Exception {
        // open has already idled the looper, so the interstitial load is complete before back.
        Activity lake = lake("Kenya", "Naivasha");
        lake.onBackPressed();

        assertEquals(1, adLogs("interstitial shown"));
        assertTrue(lake.isFinishing());
    }

    @Test
    public void backBeforeTheInterstitialLoadsClosesWithoutIt() throws Exception {
        Intent intent = tapRow(lakesOf("Kenya"), "Naivasha");
        // Built without idling, so the posted load has not yet run when back is pressed.
        Activity lake = Robolectric.buildActivity(ColonyActivity.class, intent).create().start().resume().get();
        lake.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, adLogs("interstitial shown"));
        assertTrue(lake.isFinishing());
    }

    @Test
    public void otherLakeScreenShowsTheLakeAndAnAdLoadedAfterBack() throws Exception {
        // setClass keeps the lake extras from the tap and sends them to the other lake screen.
        Intent intent = tapRow(lakesOf("Uganda"), "Opeta").setClass(RuntimeEnvironment.getApplication(), ColonyFragmentActivity.class);
        Activity lake = Robolectric.buildActivity(ColonyFragmentActivity.class, intent).create().start().resume().get();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), lake.getTitle());
        assertEquals(ColoniesFragment.getData().get(9).getDescription(), ((TextView) lake.findViewById(R.id.site_description)).getText().toString());
        lake.findViewById(R.id.site_link).performClick();
        assertEquals("https://en.wikipedia.org/wiki/Lake_Opeta", shadowOf(lake).getNextStartedActivity().getDataString());

        lake.onBackPressed();
        assertTrue(lake.isFinishing());
        // Back alone shows nothing; the ad is expected only once idling completes the load.
        assertEquals(0, adLogs("interstitial shown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adLogs("interstitial shown"));
    }

    @Test
    public void otherLakeScreenDoesNotShowAnAdLoadedBeforeBack() throws Exception {
        Intent intent = tapRow(lakesOf("Uganda"), "Opeta").setClass(RuntimeEnvironment.getApplication(), ColonyFragmentActivity.class);
        // open idles, so here the load completes before back, and the test expects it never to be
        // shown.
        Activity lake = open(intent);
        lake.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(lake.isFinishing());
        assertEquals(0, adLogs("interstitial shown"));
    }
}
