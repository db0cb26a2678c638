/*
 * Checks the sync that runs at app launch against a local FeedServer. The XML app and greeting
 * feeds end up in database tables and in the shared settings lists. The promoted app and the store
 * link land in shared preferences, and view and token reports are posted back. setUp forces
 * AsyncTask work to run inline and empties the shared lists, so each launch fills them afresh.
 * Preferences and the database persist across launches within a test, and the repeat-launch and
 * server-down cases rely on that.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Build;

import app.feed.FeedServer;
import app.ui.AppConstant;
import app.ui.AppInfo;
import app.ui.DatabaseHelper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The launch sync (AppsXmlDataParser) against the stand-in feed server. */
@RunWith(RobolectricTestRunner.class)
public class FeedSyncTest {
    /**
     * Prefix shared by every store link the feeds carry; tests append the app id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file named after the package, where the sync keeps appurl, newappimgurl,
     * installdate and token.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
    /**
     * Created with the test instance and started in setUp; the server-down test swaps in one that
     * is never started.
     */
    private FeedServer server = new FeedServer(80);

    @Before
    public void setUp() {
        server.start();
        // the sync runs within the launch, so each test sees it finished
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The settings object is static and outlives each test, so its lists are reset by hand.
        AppConstant.settings.setAppList(new ArrayList<>());
        AppConstant.settings.setGreetingUrls(new ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches the app and drains the main looper so that results delivered back to it are in
     * place.
     */
    private static void launch() {
        AppFlow.launch();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts rows through a fresh DatabaseHelper, so it sees what the sync committed.
     */
    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(new DatabaseHelper(app).getReadableDatabase(), table);
    }

    @Test
    public void launchStoresFeedsOnceAndFillsLists() {
        // Two launches still leave two app rows and three greeting rows, so a second sync must not
        // add duplicates.
        launch();
        launch();
        assertEquals(2, rows("apps1"));
        assertEquals(3, rows("greetings"));
        AppInfo first = AppConstant.settings.getAppList().get(0);
        assertEquals("Garden Photo Frames", first.name);
        assertEquals(STORE + "gardenframes", first.url);
        assertEquals("http://appserver.example/img/app1.png", first.icon);
        assertEquals(3, AppConstant.settings.getGreetingUrls().size());
        // appurl holds the greetings app's store link, the one that greeting shares later carry.
        assertEquals(STORE + "greetings", prefs.getString("appurl", null));
    }

    @Test
    public void moreThan15AppsKeepTheNewest15() {
        // Twenty apps named A1 to A20, in feed order.
        StringBuilder xml = new StringBuilder("<apps>");
        for (int i = 1; i <= 20; i++) {
            xml.append("<app><appname>A").append(i).append("</appname><appurl>u").append(i)
                    .append("</appurl><iconurl>i</iconurl></app>");
        }
        server.serve("/feed/apps1.php", xml.append("</apps>").toString().getBytes());
        launch();
        // Only 15 are kept, with the first five dropped: from 20 entries the list runs from A6 at
        // index 0 to A20 at index 14.
        assertEquals(15, AppConstant.settings.getAppList().size());
        assertEquals("A6", AppConstant.settings.getAppList().get(0).name);
        assertEquals("A20", AppConstant.settings.getAppList().get(14).name);
    }

    @Test
    public void launchStoresThePromotedAppThatAppsActivityOpens() {
        launch();
        assertEquals("http://apps.example/img/newapp.png", prefs.getString("newappimgurl", null));
        // The prompt screen reads the promoted app from preferences, so the sync must have written
        // it first.
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        apps.findViewById(R.id.promoicon).performClick();
        assertEquals(STORE + "newapp", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void viewReportKeepsTheFirstInstallDateAndPostsNoTokenWithoutOne() {
        launch();
        Map<String, String> view = server.lastPost("/feed/view.php").fields;
        assertEquals("Photo Blender (1.0)", view.get("appname"));
        assertEquals(app.getPackageName(), view.get("packagename"));
        // On the first launch the install date is today's date in ISO form, such as 2024-05-01.
        assertEquals(LocalDate.now().toString(), view.get("installdate"));
        assertEquals(Build.BRAND, view.get("brand"));
        assertEquals(Build.MODEL, view.get("model"));
        // A stored date wins over today's date on later launches.
        prefs.edit().putString("installdate", "2020-01-02").apply();
        launch();
        assertEquals("2020-01-02", server.lastPost("/feed/view.php").fields.get("installdate"));
        // With no token in preferences no token post is made at all, so lastPost returns null.
        assertNull(server.lastPost("/rkr/firebasetoken.php"));
    }

    @Test
    public void storedTokenIsPostedWithThePackage() {
        prefs.edit().putString("token", "tok-1").apply();
        launch();
        Map<String, String> sent = server.lastPost("/rkr/firebasetoken.php").fields;
        assertEquals(app.getPackageName(), sent.get("package"));
        assertEquals("tok-1", sent.get("token"));
    }

    @Test
    public void serverDownStillOpensTheMenuWithWhatTheDatabaseHeld() {
        // A first good launch fills the database; the new FeedServer is never started, so the
        // second sync finds no server.
        launch();
        server.stop();
        server = new FeedServer(80);
        // Clearing the in-memory list shows that the menu reloads it from the database rather than
        // keeping the old one.
        AppConstant.settings.setAppList(new ArrayList<>());
        MainActivity main = AppFlow.openMenu();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, main.apps1Recyclerview.getAdapter().getItemCount());
        assertEquals(3, AppConstant.settings.getGreetingUrls().size());
    }
}
