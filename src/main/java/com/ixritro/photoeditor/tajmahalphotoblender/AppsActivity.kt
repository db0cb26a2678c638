/*
 * Shows a promotional image whose URL comes from shared preferences, plus three buttons. Each of
 * the four views gets its own AppsClickListener with a distinct code from 0 to 3. Any failure
 * during setup is reported instead of thrown.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.support.v7.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.ui.AppConstant
import app.ui.ErrorReporter
import com.bumptech.glide.Glide
import unnamed.AppsClickListener

class AppsActivity : AppCompatActivity() {
    internal lateinit var yesButton: Button
    internal lateinit var noButton: Button
    internal lateinit var rateItButton: Button
    internal lateinit var promoIcon: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_apps)

            this.yesButton = findViewById<View>(R.id.yes) as Button
            this.noButton = findViewById<View>(R.id.no) as Button
            this.rateItButton = findViewById<View>(R.id.rateit) as Button
            this.promoIcon = findViewById<View>(R.id.promoicon) as ImageView

            // Glide is tied to the application context, so the image request does not follow this
            // activity's lifecycle.
            val requestManager = Glide.with(applicationContext)

            // The !! throws when prefs is null; the catch below reports it, and the rest of setup
            // is skipped.
            val aboutInfo = AppConstant.settings.prefs!!

            // Uses defaultNewAppImageUrl when the newappimgurl key is absent.
            val imgUrl = aboutInfo.getString("newappimgurl",AppConstant.settings.defaultNewAppImageUrl)

            val drequest = requestManager.load(imgUrl)

            drequest.into(promoIcon)

            // The integer tells the shared listener class which view was tapped, and each listener
            // also receives this activity.
            promoIcon.setOnClickListener(AppsClickListener(0,this))

            yesButton.setOnClickListener(AppsClickListener(1,this))

            noButton.setOnClickListener(AppsClickListener(2,this))

            rateItButton.setOnClickListener(AppsClickListener(3,this))

        } catch (ex: Exception) {
            // toString turns a null message into the text "null", so execute always gets a
            // non-null string.
            ErrorReporter().execute("AppsActivity - onCreate", ex.message.toString())

        }

    }


}
