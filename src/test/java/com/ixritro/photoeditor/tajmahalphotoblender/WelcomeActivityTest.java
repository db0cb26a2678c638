/*
 * Checks the splash screen on launch. It must store the package, app name, version and a set of bg
 * flags in the package-named shared preferences. Once one second of main-looper time has passed,
 * it must start MainActivity and finish.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void launchStoresAppInfoAndOpensMenuAfterASecond() {
        WelcomeActivity activity = AppFlow.launch();

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        assertEquals(activity.getPackageName(), prefs.getString("package", null));
        assertEquals(activity.getString(R.string.app_name), prefs.getString("appname", null));
        assertEquals("1.0", prefs.getString("version", null));
        // The default is true, so a flag that was never written fails here just as one stored as
        // true would.
        for (int i : new int[]{0, 1, 2, 4, 5, 7, 8, 10, 11, 13, 14, 16, 17, 19, 20, 22, 23}) {
            assertFalse("bg" + i, prefs.getBoolean("bg" + i, true));
        }
        assertFalse(prefs.contains("bg3"));

        // At 900 ms nothing has started yet; 100 ms more reaches one second, when MainActivity
        // must start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
