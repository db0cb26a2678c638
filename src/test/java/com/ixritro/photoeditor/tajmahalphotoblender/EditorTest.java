/*
 * Tests SecondActivity, the editor opened by the menu's start button, under Robolectric. It drives
 * the editor's views, its picker dialog and the results of the gallery, camera and crop screens.
 * Helpers write PNG files of chosen sizes and press buttons in the latest dialog. They also run
 * CropImage and feed its result back with receiveResult, as a device would. The width of the shown
 * bitmap tells which source and size reached the screen. The tests also cover blur and opacity
 * seek bars, dragging, scaling and rotating by touch, panel toggling, saving on to the effects
 * screen, and a locked background unlocked by a rewarded video.
 */
package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.provider.*;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import app.ui.*;
import com.ixritro.cropimage.CropImage;

import java.io.*;
import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** SecondActivity's jobs, through its own views and listeners. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private SecondActivity a;

    @Before
    public void openEditor() {
        AppConstant.settings.setCachedBitmap(null); // a new user: no photo yet
        MainActivity menu = AppFlow.openMenu();
        menu.findViewById(R.id.start).performClick();
        a = Robolectric.buildActivity(SecondActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // Runs posted work so the picker dialog the editor shows on start is up before each test.
        idle();
    }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    private File png(int w, int h) throws IOException {
        // Same name on every call, so each call replaces the previous file.
        File f = new File(a.getFilesDir(), "pick.png");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Returns and consumes the next started intent, or null when nothing was started.
     */
    private Intent started() { return shadowOf(a).getNextStartedActivity(); }

    private void click(int id) { a.findViewById(id).performClick(); }

    private Intent choose(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return started();
    }

    /** Runs the started crop screen, presses button, hands back its result. */
    private void crop(int button) {
        Intent in = started();
        CropImage crop = Robolectric.buildActivity(CropImage.class, in).setup().get();
        crop.findViewById(button).performClick();
        // Handing back the same intent keeps the request code the editor used, so its
        // onActivityResult recognizes it.
        shadowOf(a).receiveResult(in, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private void pick(int w, int h) throws IOException {
        shadowOf(a).receiveResult(choose(R.id.gallery), RESULT_OK, new Intent().setData(Uri.fromFile(png(w, h))));
        crop(R.id.save);
    }

    private int shownWidth() { return ((BitmapDrawable) a.photo.getDrawable()).getBitmap().getWidth(); }

    /**
     * Drawables from the same resource share one ConstantState, so equal states mean the same
     * resource.
     */
    private boolean is(Drawable d, int res) { return d.getConstantState() == a.getDrawable(res).getConstantState(); }

    @Test
    public void galleryPickIsCopiedCroppedAndShownRounded() throws IOException {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Intent gallery = choose(R.id.gallery);
        assertFalse(picker.isShowing());
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File src = png(40, 30);
        shadowOf(a).receiveResult(gallery, RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        // The picked file is copied byte for byte into the shared temp file before cropping.
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(AppConstant.settings.getTempFile().toPath()));
        crop(R.id.save);
        assertEquals(70, shownWidth()); // roundCornerBitmap adds 15 px margins
    }

    @Test
    public void cameraCapturesIntoTempFileThroughFileProviderThenCrops() throws IOException {
        Intent capture = choose(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File temp = AppConstant.settings.getTempFile();
        assertTrue(png(20, 10).renameTo(temp)); // what the camera app writes
        // With a null projection, FileProvider answers with the display name in column 0 and the
        // size in column 1.
        try (Cursor c = a.getContentResolver().query(out, null, null, null, null)) { // the file behind the URI
            c.moveToFirst();
            assertEquals(temp.getName(), c.getString(0));
            assertEquals(temp.length(), c.getLong(1));
        }
        shadowOf(a).receiveResult(capture, RESULT_OK, null);
        crop(R.id.save);
        // 20 px wide plus two 15 px margins gives 50.
        assertEquals(50, shownWidth());
    }

    @Test
    public void cancelledCaptureOrCropLeavesPhoto() throws IOException {
        pick(40, 30);
        Drawable before = a.photo.getDrawable();
        click(R.id.photosel);
        shadowOf(a).receiveResult(choose(R.id.camera), RESULT_CANCELED, null);
        // A cancelled capture starts no crop screen.
        assertNull(started());
        shadowOf(a).receiveResult(choose(R.id.gallery), RESULT_OK, new Intent().setData(Uri.fromFile(png(20, 10))));
        crop(R.id.cancel);
        // Same instance: neither the cancelled capture nor the cancelled crop replaced the
        // drawable.
        assertSame(before, a.photo.getDrawable());
    }

    @Test
    public void blurRedrawsStoredPhotoOpacityIsProgressPlus25Percent() throws IOException {
        pick(40, 30);
        // Swapped in after the pick: a 20 px cached bitmap instead of the 40 px photo.
        AppConstant.settings.setCachedBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        a.blurSeek.setProgress(5);
        // 50 = 20 + 2 × 15, so blur redrew from the cached bitmap and not from the shown 70 px
        // one.
        assertEquals(50, shownWidth());
        a.opacitySeek.setProgress(35);
        // (35 + 25) / 100 = 0.6.
        assertEquals(0.6f, a.photo.getAlpha(), 1e-6);
    }

    private float[] touch(int action, float... xy) {
        // Coordinates come as x, y pairs, one pair per pointer, with pointer ids counting up from
        // 0.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new PointerProperties()).id = i;
            (coords[i] = new PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Event and down times are 0, precision is 1 on both axes, and every flag is zero.
        a.photo.dispatchTouchEvent(obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        float[] v = new float[9];
        a.photo.getImageMatrix().getValues(v);
        return v;
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotate() throws IOException {
        pick(40, 30);
        // The matrix is static and shared across tests, so it is cleared to identity first.
        MatrixTouchListener.savedMatrix.reset(); // static: shared
        touch(ACTION_DOWN, 10, 10);
        float[] m = touch(ACTION_MOVE, 40, 50);
        // Drag from (10, 10) to (40, 50) moves by (30, 40).
        assertEquals(30, m[Matrix.MTRANS_X], 1e-3);
        assertEquals(40, m[Matrix.MTRANS_Y], 1e-3);
        touch(ACTION_DOWN, 100, 100);
        // The second pointer joins at index 1.
        touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        m = touch(ACTION_MOVE, 100, 100, 100, 300); // spacing 100 -> 200, angle turns 90 degrees
        // Scale 2 with a 90° turn gives MSCALE_X = 2·cos 90° = 0 and MSKEW_Y = 2·sin 90° = 2.
        assertEquals(0, m[Matrix.MSCALE_X], 1e-3);
        assertEquals(2, m[Matrix.MSKEW_Y], 1e-3);
    }

    private void panels(int button, boolean adjust, boolean bgs) {
        click(button);
        // The view and the settings flag must agree for each panel.
        assertEquals(adjust, a.adjustLayout.isShown());
        assertEquals(adjust, AppConstant.settings.isFirstPanelShown());
        assertEquals(bgs, a.bgsLayout.isShown());
        assertEquals(bgs, AppConstant.settings.isSecondPanelShown());
    }

    @Test
    public void panelsOpenOneAtATimeAndPhotoButtonReopensPicker() {
        panels(R.id.adjust, true, false);
        panels(R.id.bgsel, false, true);
        panels(R.id.adjust, true, false);
        // Pressing the open panel's button again closes it, leaving none open.
        panels(R.id.adjust, false, false);

        // The picker from start-up is still open; dismissing it first shows that the photo button
        // opens it again.
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.photosel);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nextSavesJpegAndOpensEffects() throws IOException {
        pick(40, 30);
        click(R.id.next);
        byte[] jpeg = Files.readAllBytes(Paths.get(AppConstant.settings.getPhotoPath()));
        // 0xFFD8 is the JPEG start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertEquals(EffectsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void freeBackgroundAppliesAtOnceLockedOneNeedsTheVideo() {
        click(R.id.bgsel);
        idle();
        RecyclerView list = a.bgsRecyclerview;
        // Position 1 is free because its pref is false, so a tap applies b2 at once.
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // "bg1" is false
        assertTrue(is(a.bgFrame.getBackground(), R.drawable.b2));

        list.scrollToPosition(3);
        idle();
        ImageView item = (ImageView) list.findViewHolderForAdapterPosition(3).itemView; // "bg3" unset
        assertTrue(is(item.getDrawable(), R.drawable.lock));
        item.performClick();
        // Tapping a locked item shows the loading dialog; after idling it closes with a toast, and
        // the background stays b2.
        assertTrue(a.loadingDialog.isShowing());
        idle();
        assertFalse(a.loadingDialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(is(a.bgFrame.getBackground(), R.drawable.b2));

        // Completing the rewarded video through its callback performs the unlock.
        a.onRewardedVideoCompleted();
        idle();
        // The default is true, so reading false shows the pref was written.
        assertFalse(AppConstant.settings.getPrefs().getBoolean("bg3", true));
        assertTrue(is(a.bgFrame.getBackground(), R.drawable.b4));
        // Looked up again to read the row as it now stands.
        item = (ImageView) list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(is(item.getDrawable(), R.drawable.transparent25x25));
    }
}
