/*
 * Hosts the effects step. It loads the composite stored at settings.photoPath and offers three
 * horizontal lists (overlays, borders and stickers) whose clicks all go to one
 * EffectsChangeListener. The three panel buttons share togglePanel, which keeps the settings flag
 * stickerLayoutShown in step with the sticker panel. Java code reaches the effect image, border
 * image, sticker view and sticker panel through the static companion getters. Saving draws the
 * whole frame into a timestamped JPEG in the album folder, stores its path back into
 * settings.photoPath and opens PhotoActivity, which reads that path.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import app.ui.AlphaSeekListener2
import app.ui.AppConstant
import app.ui.BorderAdapter
import app.ui.EffectsChangeListener
import app.ui.ErrorReporter
import app.ui.OverlayAdapter
import app.ui.StickerAdapter
import c.d.c.StickerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class EffectsActivity : AppCompatActivity() {

    lateinit var layoutForSaving: FrameLayout
    lateinit var image: ImageView
    lateinit var effectImage: ImageView
    lateinit var borderImage: ImageView
    lateinit var stickerView: StickerView
    lateinit var overlayLayout: LinearLayout
    lateinit var bordersLayout: LinearLayout
    lateinit var stickersLayout: LinearLayout
    lateinit var adView: AdView
    /**
     * Created with the activity and shared by all three adapters, so every list reports to the
     * same listener.
     */
    val listener: StickerSelectListener = EffectsChangeListener(this)

    /**
     * Empty marker type taken by the adapters; because EffectsChangeListener is assigned to it, it
     * implements it.
     */
    interface StickerSelectListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_effects)
            layoutForSaving = findViewById(R.id.layoutforsaving) as FrameLayout
            image = findViewById(R.id.image) as ImageView
            // The composite that SecondActivity saved.
            image.setImageBitmap(BitmapFactory.decodeFile(AppConstant.settings.photoPath))
            effectImage = findViewById(R.id.overlay) as ImageView
            borderImage = findViewById(R.id.border) as ImageView
            stickerView = findViewById(R.id.stickerview) as StickerView

            overlayLayout = findViewById(R.id.overlayLayout) as LinearLayout
            bordersLayout = findViewById(R.id.bordersLayout) as LinearLayout
            stickersLayout = findViewById(R.id.stickersLayout) as LinearLayout
            // Reset on each creation because settings is shared across screens; togglePanel keeps
            // it current afterwards.
            AppConstant.settings.stickerLayoutShown = false
            showList(R.id.overlayRecyclerview, OverlayAdapter(this, listener))
            showList(R.id.bordersRecyclerview, BorderAdapter(this, listener))
            showList(R.id.stickersRecyclerview, StickerAdapter(this, listener))
            findViewById<View>(R.id.overlaybtn).setOnClickListener { togglePanel(overlayLayout) }
            findViewById<View>(R.id.bordersbtn).setOnClickListener { togglePanel(bordersLayout) }
            findViewById<View>(R.id.stickersbtn).setOnClickListener { togglePanel(stickersLayout) }
            findViewById<View>(R.id.save).setOnClickListener { savePhoto() }

            val opacitySeek = findViewById(R.id.opacityseekbar) as SeekBar
            opacitySeek.max = 100
            opacitySeek.progress = 100
            // Range 0 to 100, starting at 100; AlphaSeekListener2 receives each change together
            // with this activity.
            opacitySeek.setOnSeekBarChangeListener(AlphaSeekListener2(this))

            adView = findViewById(R.id.adView)
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Any failure in setup, such as a cast on a wrong view type, skips the rest of setup.
            // It is reported under this tag, and lateinit fields not reached stay unset.
            ErrorReporter().execute("EffectsActivity - onCreate", e.localizedMessage)
        }
    }

    fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById(id) as RecyclerView
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    // Opens the panel, or closes it when it is open; only one panel is open at a time.
    fun togglePanel(panel: LinearLayout) {
        // Read before the loop hides every panel; read afterwards it would always see GONE and
        // reopen. Example: with borders open, tapping borders gives open = false and leaves all
        // hidden, while tapping stickers gives open = true and shows stickers.
        val open = panel.visibility != View.VISIBLE
        for (layout in arrayOf(overlayLayout, bordersLayout, stickersLayout)) {
            layout.visibility = View.GONE
        }
        if (open) {
            panel.visibility = View.VISIBLE
        }
        // True only when the sticker panel ends up visible.
        AppConstant.settings.stickerLayoutShown = stickersLayout.visibility == View.VISIBLE
    }

    fun savePhoto() {
        try {
            // The bitmap takes the frame's laid-out size; a width or height of 0 before layout
            // makes createBitmap throw, and the catch reports it.
            val bitmap = Bitmap.createBitmap(layoutForSaving.width, layoutForSaving.height, Bitmap.Config.ARGB_8888)
            layoutForSaving.draw(Canvas(bitmap))
            val folder = File(AppConstant.settings.albumFolderPath)
            // The result of mkdirs is ignored; if the folder cannot be made, FileOutputStream
            // throws and the catch reports it.
            folder.mkdirs()
            // Named from local time to the second, e.g. 20240102120000.jpg. Two saves in the same
            // second use the same name, and FileOutputStream replaces the earlier file.
            val output = File(folder, SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".jpg")
            val outputStream = FileOutputStream(output)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.close()
            // Set before startActivity because PhotoActivity decodes this path in its onCreate.
            AppConstant.settings.photoPath = output.absolutePath
            startActivity(Intent(this, PhotoActivity::class.java))
        } catch (e: Exception) {
            ErrorReporter().execute("EffectsActivity - save", e.localizedMessage)
        }
    }

    companion object {
        @JvmStatic fun getEffectImage(activity: EffectsActivity) = activity.effectImage
        @JvmStatic fun getBorderImage(activity: EffectsActivity) = activity.borderImage
        @JvmStatic fun getStickerView(activity: EffectsActivity) = activity.stickerView
        @JvmStatic fun getStickerLayout(activity: EffectsActivity) = activity.stickersLayout
    }
}
