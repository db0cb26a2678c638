/*
 * Start screen. It stores the screen size, a temp file, the album folder and one shared pulsing
 * animation into settings for later screens. It then wires five menu buttons by index to
 * MainMenuClickListener and fills a horizontal app list. Back opens AppsActivity for a result
 * instead of closing, and only an answer of 2 with "type" true finishes this activity.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.ui.AppClickListener2
import app.ui.AppConstant
import app.ui.Apps1Adapter
import app.ui.ErrorReporter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import unnamed.MainMenuClickListener

class MainActivity : AppCompatActivity() {

    lateinit var apps1Recyclerview: RecyclerView
    lateinit var adView: AdView

    interface AppSelectListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_main)
            // The later screens size themselves from these, and save into the album folder.
            val metrics = resources.displayMetrics
            AppConstant.settings.screenWidth = metrics.widthPixels
            AppConstant.settings.screenHeight = metrics.heightPixels
            // Strictly wider: 1920x1080 gives true and a square screen gives false.
            AppConstant.settings.isWideScreen = metrics.widthPixels > metrics.heightPixels
            // A single fixed name in the cache directory, so each write replaces what was there.
            AppConstant.settings.tempFile = File(cacheDir, "temp.jpg")
            // A folder named after the package under the external storage root; EffectsActivity
            // calls mkdirs on it before writing.
            AppConstant.settings.albumFolderPath = File(Environment.getExternalStorageDirectory(), packageName).absolutePath
            // Fades from 0.4 to 1.0 over 1.5 s, then back again, without end.
            AppConstant.settings.animation = AlphaAnimation(0.4f, 1.0f)
            AppConstant.settings.animation.duration = 1500
            AppConstant.settings.animation.repeatCount = Animation.INFINITE
            AppConstant.settings.animation.repeatMode = Animation.REVERSE

            // Indices 0 to 4: editor, album, more apps, rate, greetings.
            val buttons = intArrayOf(R.id.start, R.id.mywork, R.id.moreApps, R.id.rateUs, R.id.greetingBtn)
            for (i in buttons.indices) {
                // The index, not the view id, tells the listener which button fired.
                findViewById<View>(buttons[i]).setOnClickListener(MainMenuClickListener(i, this))
            }

            apps1Recyclerview = findViewById(R.id.apps1Recyclerview) as RecyclerView
            apps1Recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            apps1Recyclerview.adapter = Apps1Adapter(this, AppClickListener2(this))

            adView = findViewById(R.id.adView)
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            ErrorReporter().execute("MainActivity - onCreate", e.localizedMessage)
        }
    }

    override fun onBackPressed() {
        // super is not called, so back never closes this screen directly; it asks AppsActivity
        // with request code 1.
        startActivityForResult(Intent(this, AppsActivity::class.java), 1)
    }

    // AppsActivity answers 2; "type" true means the user leaves the app.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; missing data or a missing extra counts as false.
        if (resultCode == 2 && data != null && data.getBooleanExtra("type", false)) {
            finish()
        }
    }
}
