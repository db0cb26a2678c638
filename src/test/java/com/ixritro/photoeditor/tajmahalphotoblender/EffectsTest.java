/*
 * Drives the effects screen under Robolectric on a small JPEG composite, which is written to the
 * cache and set as the photo path before the activity is built. Each test opens a panel with its
 * button and taps a RecyclerView entry through pick. It then checks the changed view by the
 * drawable resource that view was inflated from. The last test saves and follows the started
 * intent into the photo screen.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.ui.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * The screen under test, rebuilt for each test by openEffects after the menu has run.
     */
    private EffectsActivity a;

    /** The composite SecondActivity hands on: a 60 x 40 JPEG under photoPath. */
    @Before
    public void openEffects() throws Exception {
        // Opening the menu first fills the shared settings that this screen and Save read later,
        // such as the album folder path.
        MainActivity main = AppFlow.openMenu();
        File jpg = new File(main.getCacheDir(), "composite.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path must be set before the activity is built, since the screen is expected to show
        // this file as soon as it is created; the 60-pixel width is what the first test checks on
        // the image.
        AppConstant.settings.setPhotoPath(jpg.getPath());
        a = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        // Runs whatever creation posted to the main looper before any test looks at the views.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles first so the list has laid out and bound its holders; findViewHolderForAdapterPosition
     * returns null for a position that is not bound yet, and the click would then throw.
     */
    private void pick(int list, int i) {
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /**
     * Reads which drawable resource a view's background was inflated from, so overlay and border
     * picks can be compared with R.drawable ids.
     */
    private static int resOf(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    @Test
    public void showsCompositeAndOverlayPickAndSliderSetTheEffect() {
        assertEquals(60, ((ImageView) v(R.id.image)).getDrawable().getIntrinsicWidth());
        v(R.id.overlaybtn).performClick();
        assertEquals(View.VISIBLE, v(R.id.overlayLayout).getVisibility());
        // Position 2 is the third entry, hence overlay3; the slider's 40 then shows as alpha 0.4,
        // so progress is read on a 0 to 100 scale.
        pick(R.id.overlayRecyclerview, 2);
        assertEquals(R.drawable.overlay3, resOf(v(R.id.overlay)));
        ((SeekBar) v(R.id.opacityseekbar)).setProgress(40);
        assertEquals(0.4f, v(R.id.overlay).getAlpha(), 0.001f);
        // A second click on the same button closes the panel again.
        v(R.id.overlaybtn).performClick();
        assertEquals(View.GONE, v(R.id.overlayLayout).getVisibility());
    }

    @Test
    public void borderPickSetsBorderAndFirstEntryRemovesIt() {
        v(R.id.bordersbtn).performClick();
        pick(R.id.bordersRecyclerview, 2);
        assertEquals(R.drawable.f2, resOf(v(R.id.border)));
        // Entry 0 puts back a transparent drawable instead of clearing the background, so resOf
        // still finds a resource id.
        pick(R.id.bordersRecyclerview, 0);
        assertEquals(R.drawable.transparent25x25, resOf(v(R.id.border)));
    }

    @Test
    public void stickerPickAddsStickerAndClosesPanelWithItsFlag() {
        v(R.id.stickersbtn).performClick();
        // The flag in the shared settings turns true as the panel opens and false once a sticker
        // is picked.
        assertTrue(AppConstant.settings.getStickerLayoutShown());
        // Position 1 gives sticker_animals2, and exactly one sticker view is added for the pick.
        pick(R.id.stickersRecyclerview, 1);
        ViewGroup stickers = (ViewGroup) v(R.id.stickerview);
        assertEquals(1, stickers.getChildCount());
        Drawable d = ((ImageView) stickers.getChildAt(0)).getDrawable();
        assertEquals(R.drawable.sticker_animals2, shadowOf(d).getCreatedFromResId());
        assertEquals(View.GONE, v(R.id.stickersLayout).getVisibility());
        assertFalse(AppConstant.settings.getStickerLayoutShown());
    }

    @Test
    public void saveWritesJpegIntoAlbumAndOpensPhotoScreenOnIt() throws Exception {
        v(R.id.save).performClick();
        // Save points the shared photo path at the new file, which must sit directly in the album
        // folder.
        File saved = new File(AppConstant.settings.getPhotoPath());
        assertEquals(new File(AppConstant.settings.getAlbumFolderPath()), saved.getParentFile());
        assertEquals((byte) 0xD8, Files.readAllBytes(saved.toPath())[1]); // JPEG SOI marker
        // The saved image is as wide as the layout it was drawn from, and the photo screen then
        // shows that same width.
        int width = v(R.id.layoutforsaving).getWidth();
        assertEquals(width, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // The intent that Save started is replayed into a real PhotoActivity.
        Intent next = shadowOf(a).getNextStartedActivity();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, next).setup().get();
        assertEquals(width, ((ImageView) photo.findViewById(R.id.photo)).getDrawable().getIntrinsicWidth());
    }
}
