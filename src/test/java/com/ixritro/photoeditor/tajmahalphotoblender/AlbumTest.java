/*
 * Drives the album screen under Robolectric, reached through the main menu's album button, against
 * JPEGs written straight into the album folder. Each test starts the FeedServer on port 80 and
 * opens the menu through AppFlow, which fills settings, including the album folder. It then builds
 * AlbumActivity from the intent the button starts. The tests check listing order and layout,
 * folder creation, opening a photo, setting a wallpaper, sharing, and deleting, including a file
 * that is already gone.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.feed.FeedServer;
import app.ui.AlbumAdapter;
import app.ui.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Started before each test and stopped after it.
     */
    private final FeedServer server = new FeedServer(80);
    private MainActivity menu;
    private File folder;

    @Before
    public void setUp() {
        server.start();
        menu = AppFlow.openMenu();
        // Read after openMenu because MainActivity sets the album folder path.
        folder = new File(AppConstant.settings.getAlbumFolderPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves a photo as EffectsActivity does: a JPEG named yyyyMMddHHmmss.jpg in the album folder. */
    private File save(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 30x20 image, so later width and height checks can tell this photo apart.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private AlbumActivity openAlbum() {
        menu.findViewById(R.id.mywork).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // setup runs create, start and resume; the idle then runs work posted to the main looper,
        // such as the list's first layout.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return album;
    }

    private static View row(AlbumActivity album, int i, int id) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, and this line then
        // throws.
        return album.albumRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static AlbumAdapter adapter(AlbumActivity album) {
        return (AlbumAdapter) album.albumRecyclerView.getAdapter();
    }

    @Test
    public void listsOnlyJpgsNewestNameFirstTwoToARow() throws Exception {
        // Names follow yyyyMMddHHmmss, so string order matches time order; the png and the txt
        // must be left out.
        File older = save("20240101120000.jpg");
        File newer = save("20240102120000.jpg");
        save("20240103120000.png");
        save("notes.txt");
        AlbumActivity album = openAlbum();

        // 20240102120000 comes before 20240101120000, newest name first, as full paths.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), adapter(album).photos);
        View first = row(album, 0, R.id.cv), second = row(album, 1, R.id.cv);
        // Same top, with the second starting right of the first: two columns in one row.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
    }

    @Test
    public void missingFolderIsCreatedAndListIsEmpty() {
        // The menu alone must not create the folder.
        assertFalse(folder.exists());
        AlbumActivity album = openAlbum();
        assertTrue(folder.isDirectory());
        assertEquals(0, album.albumRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPhotoOpensItInPhotoActivity() throws Exception {
        File photo = save("20240101120000.jpg");
        AlbumActivity album = openAlbum();
        row(album, 0, R.id.photo_img).performClick();

        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        PhotoActivity shown = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // The click stores the tapped file's path in settings for PhotoActivity to read.
        assertEquals(photo.getAbsolutePath(), AppConstant.settings.getPhotoPath());
        // A width of 30 is the saved photo, decoded unscaled.
        assertEquals(30, ((ImageView) shown.findViewById(R.id.photo)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void setAsWallpaperSetsThePhotoAndToasts() throws Exception {
        save("20240101120000.jpg");
        AlbumActivity album = openAlbum();
        row(album, 0, R.id.setwall_img).performClick();

        // ShadowWallpaperManager records the bitmap set for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(30, wallpaper.getWidth());
        assertEquals(20, wallpaper.getHeight());
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithThePhotoAndTheStoreLink() throws Exception {
        File photo = save("20240101120000.jpg");
        AlbumActivity album = openAlbum();
        row(album, 0, R.id.share_img).performClick();

        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // An equal size shows the content URI opens the saved file.
        assertEquals(photo.length(), album.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + album.getPackageName()));
    }

    @Test
    public void deleteRemovesFileAndRowAndToasts_aGoneFileChangesNothing() throws Exception {
        File older = save("20240101120000.jpg");
        File newer = save("20240102120000.jpg");
        AlbumActivity album = openAlbum();
        // Row 0 is the newer file, given the newest-first order.
        row(album, 0, R.id.delete_img).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getAbsolutePath()), adapter(album).photos);
        // Only one row remains once the removal is laid out.
        assertEquals(1, album.albumRecyclerView.getChildCount());
        assertEquals("Image deleted..", ShadowToast.getTextOfLatestToast());

        // Removed behind the album's back, so row 0 still lists it.
        assertTrue(older.delete());
        row(album, 0, R.id.delete_img).performClick();
        shadowOf(getMainLooper()).idle();
        // A file that is already gone leaves the list as it was and shows no second toast, so the
        // count stays 1.
        assertEquals(1, adapter(album).getItemCount());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
