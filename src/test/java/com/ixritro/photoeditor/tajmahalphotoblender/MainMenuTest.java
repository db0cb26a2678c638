/*
 * Drives the main menu after a launch whose sync has listed the feed's two apps. It checks the
 * settings that creation leaves for later screens, where each button leads, and how store links
 * are opened and tracked. viewers registers activities for https VIEW intents, so the menu can
 * choose between the store app package and another viewer. opened and tracked then read the
 * started intent and the click posts on the server. Back opens an AppsActivity prompt for a
 * result, and answer hands that result back to the menu, which finishes only when told to leave.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static app.ui.AppConstant.settings;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.FeedServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main menu with the two synced apps, its five buttons, and the exit prompt that Back opens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The store app's package, the store page prefix and the developer page that More apps opens.
     */
    private static final String STORE = "com.android.vending", PAGE = "https://play.google.com/store/apps/details?id=",
            DEV = "https://play.google.com/store/apps/developer?id=Example+Developer";
    private FeedServer server;
    private MainActivity main;

    @Before
    public void openMenu() { // as AppFlow.openMenu, once the sync has listed the two feed apps
        server = new FeedServer(80);
        server.start();
        settings.setAppList(new ArrayList<>());
        // Gives the shared settings a known animation before launch; the app icons must later
        // carry whatever animation the settings hold.
        settings.setAnimation(new AlphaAnimation(0, 0));
        WelcomeActivity welcome = AppFlow.launch();
        // The menu is built only once the sync has put both feed apps in the list.
        AppFlow.waitUntil(() -> settings.getAppList().size() == 2);
        // Advances the main looper by a second so delayed work posted by the welcome screen runs,
        // including the start that the next line reads.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void onCreateSetsWhatLaterScreensRead() {
        // Values the menu writes into shared settings on creation; 320 by 470 is the portrait
        // screen these tests run on.
        assertEquals(320, settings.getScreenWidth());
        assertEquals(470, settings.getScreenHeight());
        assertFalse(settings.isWideScreen());
        assertEquals(new File(main.getCacheDir(), "temp.jpg"), settings.getTempFile());
        assertEquals(new File(Environment.getExternalStorageDirectory(), main.getPackageName()).getPath(), settings.getAlbumFolderPath());
        assertEquals(Animation.INFINITE, settings.getAnimation().getRepeatCount());
    }

    @Test
    public void editorAlbumAndGreetingButtonsOpenTheirScreens() {
        // Each button's started intent is built into its screen, which must end up shown.
        int[] ids = {R.id.start, R.id.mywork, R.id.greetingBtn};
        List<Class<? extends Activity>> screens = List.of(SecondActivity.class, AlbumActivity.class, GreetingActivity.class);
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens.get(i), intent).setup();
            assertTrue(screen.get().getWindow().getDecorView().isShown());
            screen.destroy(); // a pager left on screen would outlive the greetings that the next launch reloads
        }
    }

    @Test
    public void appsListShowsSyncedAppsAndTapOpensStoreApp() {
        viewers(true);
        RecyclerView list = main.findViewById(R.id.apps1Recyclerview);
        // Both synced apps get a card, with the first feed app first.
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        ImageView icon = card.findViewById(R.id.icon);
        assertEquals("Garden Photo Frames", ((TextView) card.findViewById(R.id.appname)).getText().toString());
        // In portrait a card is 80 wide, a quarter of the 320 screen width, and its icon is 66
        // wide.
        assertEquals(80, card.getLayoutParams().width);
        assertEquals(105, card.getLayoutParams().height);
        assertEquals(66, icon.getLayoutParams().width);
        assertSame(settings.getAnimation(), icon.getAnimation());
        // The icon loads from the server in the background, so the click waits until it is in.
        AppFlow.waitUntil(() -> icon.getDrawable() != null);
        card.performClick();
        opened(main, PAGE + "com.example.gardenframes", true);
        tracked("Garden Photo Frames");
    }

    @Test
    @Config(qualifiers = "land")
    public void wideScreenSizesListBySixth() {
        // In landscape a card is 78 wide, a sixth of 470 rounded down.
        assertTrue(settings.isWideScreen());
        View card = ((RecyclerView) main.findViewById(R.id.apps1Recyclerview)).getChildAt(0);
        assertEquals(78, card.getLayoutParams().width);
        assertEquals(69, card.findViewById(R.id.icon).getLayoutParams().width);
    }

    @Test
    public void moreAppsAndRateOpenStoreApp() {
        viewers(true);
        main.findViewById(R.id.moreApps).performClick();
        opened(main, DEV, true);
        main.findViewById(R.id.rateUs).performClick();
        opened(main, PAGE + main.getPackageName(), true);
    }

    @Test
    public void withoutStoreAppPagesOpenInViewerAndAreTrackedHttp() {
        // Without the store app, pages go to the plain viewer with no package set, and each
        // tracked name has ":http" added, the list item included.
        viewers(false);
        main.findViewById(R.id.moreApps).performClick();
        opened(main, DEV, false);
        main.findViewById(R.id.rateUs).performClick();
        opened(main, PAGE + main.getPackageName(), false);
        ((RecyclerView) main.findViewById(R.id.apps1Recyclerview)).getChildAt(1).performClick();
        opened(main, PAGE + "com.example.dualphotoblender", false);
        tracked("More apps :http", "Rate it :http", "Dual Photo Blender:http");
    }

    @Test
    public void backPromptShowsPrefIconAndPromoOpensNewAppAndLeaves() {
        // The promoted app's icon and link as a sync would store them; the check below that width
        // and height differ shows this non-square image was the one loaded.
        settings.getPrefs().edit().putString("newappimgurl", "http://apps.example/img/greeting1.png")
                .putString("newappurl", PAGE + "com.example.newapp").apply();
        AppsActivity prompt = prompt();
        ImageView icon = prompt.findViewById(R.id.promoicon);
        AppFlow.waitUntil(() -> icon.getDrawable() != null);
        assertNotEquals(icon.getDrawable().getIntrinsicWidth(), icon.getDrawable().getIntrinsicHeight());
        icon.performClick();
        opened(prompt, PAGE + "com.example.newapp", true);
        // After the promo tap the prompt has finished with result 2, and passing that on makes the
        // menu finish too.
        answer(prompt);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPromptDefaultsRateStaysNoReturnsYesLeaves() {
        settings.getPrefs().edit().remove("newappurl").remove("newappimgurl").apply(); // as before a sync filled them
        AppsActivity prompt = prompt();
        ImageView icon = prompt.findViewById(R.id.promoicon);
        AppFlow.waitUntil(() -> icon.getDrawable() != null);
        prompt.findViewById(R.id.rateit).performClick();
        // Rate it opens the menu app's own store page and leaves the prompt open.
        opened(prompt, PAGE + main.getPackageName(), true);
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.promoicon).performClick();
        // With no stored promo link, the promo icon opens the default app URL from settings.
        opened(prompt, settings.getDefaultAppUrl(), true);
        prompt = prompt();
        // No and Yes both finish the prompt with result 2, but only Yes makes the menu finish.
        prompt.findViewById(R.id.no).performClick();
        answer(prompt);
        assertFalse(main.isFinishing());
        prompt = prompt();
        prompt.findViewById(R.id.yes).performClick();
        answer(prompt);
        assertTrue(main.isFinishing());
    }

    private AppsActivity prompt() {
        // Back starts the prompt for a result; peek leaves that record in place for answer to
        // take.
        main.onBackPressed();
        return Robolectric.buildActivity(AppsActivity.class, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the prompt's result back to the menu, as the system does. */
    private void answer(AppsActivity prompt) {
        assertTrue(prompt.isFinishing());
        assertEquals(2, shadowOf(prompt).getResultCode());
        // Takes the prompt's start record off the menu's queue and delivers the prompt's code and
        // data against it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
    }

    /** Turns on activity resolution, with a web viewer and, if asked, the Play Store app. */
    private static void viewers(boolean store) {
        // With checking on, starting an activity that nothing resolves fails, so the menu's choice
        // of target is really exercised.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Each added component answers https VIEW intents in the default category.
        for (String pkg : store ? new String[]{"com.viewer", STORE} : new String[]{"com.viewer"}) {
            ComponentName c = new ComponentName(pkg, pkg + ".View");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            pm.addActivityIfNotPresent(c);
            pm.addIntentFilterForActivity(c, filter);
        }
    }

    /**
     * Takes the next started intent and checks its URL and whether it was pinned to the store app.
     */
    private static void opened(Activity from, String url, boolean storeApp) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(url, intent.getDataString());
        assertEquals(storeApp ? STORE : null, intent.getPackage());
    }

    private void tracked(String... names) {
        // Click posts go out in the background, so this waits until one post per expected name has
        // arrived, then checks the names in order.
        AppFlow.waitUntil(() -> server.posts().stream().filter(p -> p.path.equals("/click.php")).count() == names.length);
        assertArrayEquals(names, server.posts().stream().filter(p -> p.path.equals("/click.php")).map(p -> p.fields.get("appname")).toArray());
    }
}
