/*
 * Drives the app under Robolectric: MainActivity's search box, list, dialogs and rating row, and
 * the KeyWordDescription screen. Queries run against the bundled series database, and one test
 * also uses a LookupServer on a local port. AsyncTask work is routed to a paused executor, so each
 * test decides when background queries run. finishTasks then drains that executor and the main
 * looper, which delivers results to the UI. The tests depend on the database's contents, such as
 * ids 1, 3 and 4 and the two series containing "1, 4".
 */
package com.qualelia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.qualelia.server.LookupServer;
import com.sun.net.httpserver.HttpServer;
import com.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Holds AsyncTask work until runAll, so tests can check that nothing has been queued yet.
     */
    PausedExecutorService background = new PausedExecutorService();
    MainActivity main;

    @Before
    public void start() {
        // Set before the activity is built, so any task started during setup also lands in the
        // paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The order matters: background work runs first, and then idling the looper delivers the
     * results it posted to the main thread.
     */
    void finishTasks() {
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    void type(String text) {
        ((EditText) main.findViewById(R.id.inputSearch)).setText(text);
        // Advancing 500 ms lets the search's typing pause elapse, so the query task is queued
        // before finishTasks runs it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        finishTasks();
    }

    ListView list() {
        return main.findViewById(R.id.listViewWords);
    }

    void goOffline() {
        // A null active network makes Utils.isNetworkAvailable report false.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Opens the description screen the way a row tap does, with the Id and FromLocalDB extras, and
     * waits for its lookup to finish.
     */
    KeyWordDescription describe(int id, boolean fromLocalDb) {
        Intent intent = new Intent(main, KeyWordDescription.class).putExtra("Id", id).putExtra("FromLocalDB", fromLocalDb);
        KeyWordDescription description = Robolectric.buildActivity(KeyWordDescription.class, intent).setup().get();
        finishTasks();
        return description;
    }

    @Test
    public void startOpensTheSearchScreenOnTheLocalDatabaseWithAnAd() {
        assertTrue(main.isOffline);
        assertEquals(0, list().getCount());
        assertEquals("ISOFFLINE", PreferenceManager.getDefaultSharedPreferences(main).getString("OfflineStatus", null));
        // MobileAds and AdView here are the stubs: the first keeps the id given to initialize, and
        // the second shows "Ad" once loadAd runs.
        assertTrue(MobileAds.applicationId.startsWith("ca-app-pub-"));
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adview)).getText().toString());
        assertEquals("Ad", ((TextView) describe(1, true).findViewById(R.id.adview)).getText().toString());
    }

    @Test
    public void searchWaitsForTypingToPauseThenListsEveryMatch() {
        EditText input = main.findViewById(R.id.inputSearch);
        input.setText("1");
        // Two edits 300 ms apart. At 600 ms after the first edit nothing is queued, so the first
        // edit's 500 ms wait must have been dropped when the second edit came.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        input.setText("1, 4");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(background.hasQueuedTasks());
        // 200 ms more makes 500 ms since the last edit, which starts the search and shows
        // "Wait..." until the results arrive.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Wait...", ((TextView) main.findViewById(R.id.tvWait)).getText().toString());
        finishTasks();
        assertEquals(2, list().getCount());
        assertEquals("1, 4, 9, 16, 25, 36    (n^2)", Utils.getDescr((DmtWord_Keywords) list().getItemAtPosition(0)));
        assertEquals("1, 4, 10, 20, 35", ((DmtWord_Keywords) list().getItemAtPosition(1))._sequence);
        assertEquals("", ((TextView) main.findViewById(R.id.tvWait)).getText().toString());
    }

    @Test
    public void noMatchShowsOneRedRowThatOpensNothing() {
        // No sequence contains "99, 98", so the list holds only the -1 marker row from orNoMatch.
        type("99, 98");
        assertEquals(1, list().getCount());
        TextView row = (TextView) list().getAdapter().getView(0, null, list());
        assertEquals("No series matches 99, 98", row.getText().toString());
        assertEquals(Color.RED, row.getCurrentTextColor());
        list().performItemClick(row, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptiedSearchBoxEmptiesTheList() {
        type("1, 4");
        // Clearing the box leaves the list empty rather than searching for "", which would match
        // every row through LIKE '%%'.
        type("");
        assertEquals(0, list().getCount());
    }

    @Test
    public void tappingARowShowsItsDescription() {
        type("8, 13");
        // getView builds a fresh row view, and performItemClick runs the list's item listener for
        // position 0.
        list().performItemClick(list().getAdapter().getView(0, null, list()), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("Id", 0));
        assertTrue(intent.getBooleanExtra("FromLocalDB", false));
        KeyWordDescription description = describe(4, true);
        assertEquals("1, 1, 2, 3, 5, 8, 13", ((TextView) description.findViewById(R.id.tvKeyWord)).getText().toString());
        assertTrue(((TextView) description.findViewById(R.id.tvKeyWordDescription)).getText().toString().contains("8 + 13 = 21"));
    }

    @Test
    public void unknownIdIsNotFound() {
        // The local lookup of an absent id returns null from GetWordDescriptionFromLocalDB, and
        // the screen reports that with a toast.
        describe(999, true);
        assertEquals("Not found !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineLookupSearchesAndDescribesFromTheServer() throws Exception {
        // Port 0 lets the system pick a free port. The server reads the same database file the app
        // bundles, so its answers match the local results.
        HttpServer server = LookupServer.start(0, "src/main/assets/series.db");
        try {
            // Points every later Utils.read call at this server's chosen port.
            Utils.mServerPath = "http://localhost:" + server.getAddress().getPort() + "/";
            // Runs the search task directly, without the search box and its typing pause.
            new DownloadKeyWords(main, list(), "1, 4", main.findViewById(R.id.tvWait), false).execute();
            finishTasks();
            assertEquals(2, list().getCount());
            assertEquals("1, 4, 10, 20, 35", ((DmtWord_Keywords) list().getItemAtPosition(1))._sequence);
            KeyWordDescription description = describe(3, false);
            assertEquals("2, 4, 8, 16, 32", ((TextView) description.findViewById(R.id.tvKeyWord)).getText().toString());
            assertTrue(((TextView) description.findViewById(R.id.tvKeyWordDescription)).getText().toString().contains("= 64"));
            // Over HTTP, an unknown id gets a 404, which makes Utils.GetWordDescription throw; the
            // screen still shows the same toast as the local path.
            describe(999, false);
            assertEquals("Not found !!!", ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void backButtonClosesTheDescription() {
        KeyWordDescription description = describe(1, true);
        description.findViewById(R.id.btnBack).performClick();
        assertTrue(description.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the app open. Idling runs the click handling queued on the
        // main looper.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second back press opens a new dialog, and confirming it finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingOpensTheStorePageOrSaysThereIsNoNetwork() {
        // With a network, tapping the rating row starts an ACTION_VIEW intent for
        // mApplicationPaath.
        main.findViewById(R.id.linerRating).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Utils.mApplicationPaath, intent.getDataString());
        goOffline();
        main.findViewById(R.id.linerRating).performClick();
        // Offline, no intent is started and a toast appears instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Can't Connect to the Internet !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingWithoutNetworkSearchesTheLocalDatabaseOnlyTheOnlineLookupSaysSo() {
        // Without a network the search goes to the local database, so "1, 4" still lists two rows.
        goOffline();
        type("1, 4");
        assertEquals(2, list().getCount());
        // Forces online mode while the network is still gone. The edit shows the no-connection
        // toast at once, and even after the 500 ms pause no search task is queued.
        main.isOffline = false;
        ((EditText) main.findViewById(R.id.inputSearch)).setText("1, 4");
        assertEquals("Can't Connect to the Internet !!!", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(background.hasQueuedTasks());
    }
}
