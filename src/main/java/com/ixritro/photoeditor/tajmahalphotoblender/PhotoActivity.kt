/*
 * Shows the photo at settings.photoPath and routes seven buttons by index to PhotoActionListener.
 * The static companion helpers serve Java callers: a package check for share targets, a
 * FileProvider content URI for the same photo, and finishing the screen.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import app.ui.AppConstant
import app.ui.ErrorReporter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import unnamed.PhotoActionListener

class PhotoActivity : AppCompatActivity() {

    lateinit var photo: ImageView
    lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_photo)
            photo = findViewById(R.id.photo) as ImageView
            // decodeFile returns null for a missing or undecodable file, which leaves the view
            // empty.
            photo.setImageBitmap(BitmapFactory.decodeFile(AppConstant.settings.photoPath))

            // Indices 0 to 6: back, home, WhatsApp, Facebook, Instagram, Gmail, any app.
            val buttons = intArrayOf(R.id.prev, R.id.home, R.id.whatsappshare, R.id.facebookshare,
                    R.id.instagramshare, R.id.gmailshare, R.id.share)
            for (i in buttons.indices) {
                findViewById<View>(buttons[i]).setOnClickListener(PhotoActionListener(i, this))
            }

            adView = findViewById(R.id.adView)
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            ErrorReporter().execute("PhotoActivity - onCreate", e.localizedMessage)
        }
    }

    companion object {
        @JvmStatic
        fun isPackageInstalled(activity: PhotoActivity, packageName: String): Boolean {
            // getPackageInfo throws NameNotFoundException when the package is absent; only that
            // exception maps to false.
            return try {
                activity.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun getImageUri(activity: PhotoActivity): Uri = FileProvider.getUriForFile(activity,
                activity.getString(R.string.fileprovider_authorities), File(AppConstant.settings.photoPath))

        // The back button returns to the previous screen.
        @JvmStatic
        fun handleButtonClick(activity: PhotoActivity) = activity.finish()
    }
}
