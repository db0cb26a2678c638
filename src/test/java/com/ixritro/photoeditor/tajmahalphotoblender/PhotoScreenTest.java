/*
 * Tests the photo screen on a small JPEG placed in the album folder and set as the photo path, as
 * a save would leave it. click performs a button's click and returns the intent the screen
 * started, or null if it started none. install registers a package so that app-specific shares
 * find their target. The tests cover display, navigation, sharing through a file provider URI, and
 * the toast shown when a target app is missing.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import app.ui.AppConstant;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    /**
     * Built fresh for each test, after the menu has set the album folder path.
     */
    private PhotoActivity a;

    /** A photo saved in the album folder, as EffectsActivity's Save leaves it. */
    @Before
    public void openPhoto() throws Exception {
        MainActivity main = AppFlow.openMenu();
        File dir = new File(AppConstant.settings.getAlbumFolderPath());
        // The album folder may not exist yet in a fresh test environment, so it is created before
        // the file is written.
        dir.mkdirs();
        File jpg = new File(dir, "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppConstant.settings.setPhotoPath(jpg.getPath());
        a = Robolectric.buildActivity(PhotoActivity.class, new Intent(main, PhotoActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns null when the click started nothing, as for a missing share target.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(a.getPackageManager()).installPackage(info);
    }

    @Test
    public void showsPhotoHomeAndBack() {
        // The 30-pixel width matches the JPEG written in setup.
        assertEquals(30, ((ImageView) a.findViewById(R.id.photo)).getDrawable().getIntrinsicWidth());
        Intent home = click(R.id.home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home returns to the menu with CLEAR_TOP, so screens above it on the stack are dropped.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        click(R.id.prev);
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharesPhotoToEachAppByMailAndChooser() {
        // The photo is shared as a content URI from the app's file provider rather than as a file
        // path.
        Uri photo = PhotoActivity.getImageUri(a);
        assertEquals(a.getString(R.string.fileprovider_authorities), photo.getAuthority());
        String link = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        int[] ids = {R.id.whatsappshare, R.id.facebookshare, R.id.instagramshare};
        String[] pkgs = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            install(pkgs[i]);
            Intent send = click(ids[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(pkgs[i], send.getPackage());
            assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Each send grants read access to the URI so the receiving app can open it.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        }
        // The mail share sends plain text with a mailto selector, so only mail apps match, and it
        // still attaches the photo.
        Intent mail = click(R.id.gmailshare);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(photo, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // The generic share wraps the send in a chooser whose inner intent carries the photo.
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(photo, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void absentAppGetsToastAndNoShare() {
        // With no package installed nothing starts, and a toast explains why.
        assertNull(click(R.id.instagramshare));
        assertEquals("Instagram is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
    }
}
