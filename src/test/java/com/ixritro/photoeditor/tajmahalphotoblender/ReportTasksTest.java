/*
 * Checks the three reports the app posts to the local FeedServer on port 80: a parse error from a
 * broken apps feed, a click on a listed app, and a greeting share. Each test drives the app
 * through Robolectric. awaitPost then waits for a POST to a path, returns its decoded form fields
 * and clears the server's record. The server starts before every test and stops after it, and the
 * settings lists are emptied first so each test's sync starts fresh.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.feed.FeedServer;
import app.ui.AppConstant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The reports the app posts besides the sync: errors, app clicks, greeting shares. */
@RunWith(RobolectricTestRunner.class)
public class ReportTasksTest {
    private final FeedServer server = new FeedServer(80);

    @Before
    public void setUp() {
        server.start();
        // Empty lists make the wait in menuAfterSync for three greeting URLs depend on this
        // launch's own sync, not on lists left by an earlier test.
        AppConstant.settings.setAppList(new ArrayList<>());
        AppConstant.settings.setGreetingUrls(new ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Map<String, String> awaitPost(String path) {
        AppFlow.waitUntil(() -> server.lastPost(path) != null);
        Map<String, String> fields = server.lastPost(path).fields;
        // Clearing lets the next call for the same path wait for a new POST instead of returning
        // this one; the share test relies on this for its second report.
        server.clear();
        return fields;
    }

    // launches the app, lets its sync end, and opens the menu the splash starts
    private static MainActivity menuAfterSync() {
        WelcomeActivity welcome = AppFlow.launch();
        AppFlow.waitUntil(() -> AppConstant.settings.getGreetingUrls().size() == 3);
        // One second of main-looper time lets the splash's delayed start of MainActivity happen,
        // so getNextStartedActivity has an intent to build the menu from.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    @Test
    public void brokenFeedIsReportedAsAnError() {
        // The app element is never closed, so parsing fails; it is served before launch so that
        // the sync fetches this body.
        server.serve("/feed/apps1.php", "<apps><app></apps>".getBytes());
        AppFlow.launch();
        Map<String, String> error = awaitPost("/error.php");
        assertEquals("Photo Blender (1.0)", error.get("appname"));
        assertEquals("AppsXmlDataParser - parseXmlData1", error.get("classname"));
        assertNotNull(error.get("error"));
        assertEquals(Build.BRAND, error.get("brand"));
        assertEquals(Build.MODEL, error.get("model"));
    }

    @Test
    public void clickOnAListedAppIsTracked() {
        MainActivity main = menuAfterSync();
        main.apps1Recyclerview.getChildAt(0).performClick();
        assertEquals("Garden Photo Frames", awaitPost("/click.php").get("appname"));
    }

    @Test
    public void greetingShareIsReportedWithTheFeedsAppUrlElseTheStoreDefault() {
        MainActivity main = menuAfterSync();
        main.findViewById(R.id.greetingBtn).performClick();
        ActivityController<GreetingActivity> screen = Robolectric.buildActivity(GreetingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        GreetingActivity greetings = screen.get();
        greetings.findViewById(R.id.share).performClick();
        ShadowActivity shadow = shadowOf(greetings);
        AppFlow.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent chooser = shadow.getNextStartedActivity();
        // A RESULT_OK from the chooser is what makes the greeting screen post the share report.
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        Map<String, String> share = awaitPost("/api/share.php");
        assertEquals("Others", share.get("sharingtype"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.greetings", share.get("appurl"));
        // With appurl gone from prefs, the second result must fall back to the settings' default
        // app URL.
        AppConstant.settings.getPrefs().edit().remove("appurl").apply();
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(AppConstant.settings.getDefaultAppUrl(), awaitPost("/api/share.php").get("appurl"));
        screen.destroy(); // a pager left on screen would outlive the greetings that the next launch reloads
    }
}
