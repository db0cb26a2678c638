/*
 * Covers the greetings pager reached from the menu button. Its pages load images from the local
 * feed server, and arrows move between them. Share buttons hand the page's image and the app's
 * store link to other apps, and a completed share is reported back. Native graphics mode gives
 * decoded bitmaps real pixels, so the shown image can be compared with the file the server hands
 * out. Because loads run in the background, most steps wait through AppFlow.waitUntil.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.FeedServer;
import app.ui.AppConstant;
import app.ui.TabFragmentPagerAdapter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The greetings screen, opened from the menu with the greetings the sync fetched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {
    /**
     * Store link of the greetings app; every share text and share report must contain it.
     */
    private static final String APP_URL = "https://play.google.com/store/apps/details?id=com.example.greetings";
    private FeedServer server;
    /**
     * Kept so teardown can destroy the screen and a test can recreate it.
     */
    private ActivityController<GreetingActivity> controller;

    @Before
    public void up() throws Exception {
        server = new FeedServer(80);
        server.start();
    }

    @After
    public void down() {
        server.stop();
        if (controller != null) {
            controller.destroy(); // a pager left on screen would outlive the greetings that the next launch reloads
        }
    }

    private GreetingActivity open(int greetings) {
        MainActivity menu = AppFlow.openMenu();
        // Waits for the exact count rather than for a non-empty list, since the feed in play
        // decides how many greetings there are, 0 for the empty feed.
        AppFlow.waitUntil(() -> AppConstant.settings.getGreetingUrls().size() == greetings);
        menu.findViewById(R.id.greetingBtn).performClick();
        controller = Robolectric.buildActivity(GreetingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        // the starts so far (this screen's among them) are on the same record as the shares
        while (shadowOf(menu).getNextStartedActivityForResult() != null) {
        }
        return controller.get();
    }

    /**
     * Reads the file the server serves for a page, taking the last path segment of its URL as the
     * file name under stubs/feed/img.
     */
    private static byte[] greeting(int page) throws Exception {
        String url = AppConstant.settings.getGreetingUrls().get(page);
        return Files.readAllBytes(Paths.get("stubs/feed/img", url.substring(url.lastIndexOf('/') + 1)));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void install(Activity a, String... names) {
        for (String name : names) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(a.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Shares go out through startActivityForResult with request code 100, which
     * onlyACompletedSharePostsItsTypeAndAppLink then answers.
     */
    private static Intent awaitShare(GreetingActivity a) {
        AppFlow.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, sent.requestCode);
        return sent.intent;
    }

    /**
     * A page counts as shown when the pager is on it, its label reads "# " plus the 1-based
     * number, and the centre pixel of the shown bitmap equals pixel (120, 180) of the served file.
     */
    private static void assertOnScreen(GreetingActivity a, int page) throws Exception {
        assertEquals(page, a.getViewPager().getCurrentItem());
        View view = ((TabFragmentPagerAdapter) a.getViewPager().getAdapter()).currentPrimary.getView();
        assertEquals("# " + (page + 1), ((TextView) view.findViewById(R.id.sno)).getText().toString());
        ImageView image = view.findViewById(R.id.greeting);
        AppFlow.waitUntil(() -> image.getDrawable() != null);
        // The copy gives a fixed ARGB_8888 format before a pixel is read.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        Bitmap expected = BitmapFactory.decodeByteArray(greeting(page), 0, greeting(page).length);
        assertEquals(expected.getPixel(120, 180), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void eachPageShowsItsGreetingWhicheverWayReached() throws Exception {
        GreetingActivity a = open(3);
        assertOnScreen(a, 0);
        // Jumping straight to page 2 and then stepping back checks that pages reached out of order
        // still show their own greeting.
        a.getViewPager().setCurrentItem(2);
        assertOnScreen(a, 2);
        click(a, R.id.left);
        assertOnScreen(a, 1);
        click(a, R.id.left);
        assertOnScreen(a, 0);
        click(a, R.id.right);
        // After a right arrow from page 0 the pager is on page 1, and recreating the activity must
        // keep that page.
        controller.recreate();
        assertOnScreen(controller.get(), 1);
    }

    @Test
    public void arrowsMoveOnePageStopAtTheEndsAndShowNoAd() {
        GreetingActivity a = open(3);
        // From page 0, left stays at 0, the right arrows climb to 2 and stop there, and a final
        // left goes back to 1.
        int[] arrows = {R.id.left, R.id.right, R.id.right, R.id.right, R.id.left};
        int[] pages = {0, 1, 2, 2, 1};
        for (int i = 0; i < arrows.length; i++) {
            click(a, arrows[i]);
            assertEquals(pages[i], a.getViewPager().getCurrentItem());
        }
        // Lets pending work run before checking that no loading dialog was left showing.
        AppFlow.waitUntil(() -> true);
        assertFalse(GreetingActivity.getLoadingDialog(a).isShowing());
    }

    @Test
    public void sharesSendTheGreetingOnScreenWithTheAppLink() throws Exception {
        GreetingActivity a = open(3);
        install(a, "com.whatsapp", "com.instagram.android", "com.facebook.katana");
        click(a, R.id.right);
        // Each share writes the page's image to temp.jpg in external storage; deleting the file
        // first shows that every button writes it anew.
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        int[] buttons = {R.id.whatsappshare, R.id.gmailshare, R.id.instagramshare, R.id.share};
        // null where a button names no single package: the mail share and the chooser.
        String[] packages = {"com.whatsapp", null, "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            temp.delete();
            click(a, buttons[i]);
            Intent sent = awaitShare(a);
            // The plain share button wraps its send intent in a chooser, so the real intent is the
            // chooser's EXTRA_INTENT.
            if (i == 3) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(APP_URL));
            assertEquals(a.getTempImageUri(), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // The temp file holds page 1's served bytes unchanged.
            assertArrayEquals(greeting(1), Files.readAllBytes(temp.toPath()));
        }
        // This share differs from the others: its text starts with the greeting's own URL and then
        // carries the store link.
        click(a, R.id.facebookshare);
        Intent sent = awaitShare(a);
        assertEquals("com.facebook.katana", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(AppConstant.settings.getGreetingUrls().get(1)) && text.contains(APP_URL));
    }

    @Test
    public void aGreetingThatFailsToDownloadIsNotShared() throws Exception {
        // A single greeting whose image the server does not have, so its download fails.
        server.serve("/feed/greetings.php", "<greetings><greeting><imgurl>http://appserver.example/img/gone.png</imgurl></greeting></greetings>".getBytes());
        GreetingActivity a = open(1);
        install(a, "com.whatsapp");
        click(a, R.id.whatsappshare);
        AtomicBoolean done = new AtomicBoolean(); // queued behind the download task
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this marker has run, the
        // download attempt has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        AppFlow.waitUntil(done::get);
        AppFlow.waitUntil(() -> true);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void absentAppsGetAToastAndNoShare() {
        GreetingActivity a = open(3);
        int[] buttons = {R.id.whatsappshare, R.id.facebookshare, R.id.instagramshare};
        String[] names = {"Whatsapp", "Facebook", "Instagram"};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            // Each absent target gets a toast naming it and starts nothing.
            assertEquals(names[i] + " is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        }
        AppFlow.waitUntil(() -> true);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void onlyACompletedSharePostsItsTypeAndAppLink() {
        GreetingActivity a = open(3);
        install(a, "com.whatsapp");
        click(a, R.id.whatsappshare);
        Intent sent = awaitShare(a);
        // A cancelled result posts nothing within 1.5 seconds; only RESULT_OK leads to a share
        // report.
        shadowOf(a).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertNull(server.awaitPost("/api/share.php", 1500));
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, new Intent());
        // The report names the share target and carries the greetings app's store link.
        FeedServer.Post post = server.awaitPost("/api/share.php", 10000);
        assertEquals("Whatsapp", post.fields.get("sharingtype"));
        assertEquals(APP_URL, post.fields.get("appurl"));
    }

    @Test
    public void withNoGreetingsTheScreenCloses() {
        // With an empty feed, open waits for zero greetings and the screen finishes itself.
        server.serve("/feed/greetings.php", "<greetings></greetings>".getBytes());
        assertTrue(open(0).isFinishing());
    }
}
