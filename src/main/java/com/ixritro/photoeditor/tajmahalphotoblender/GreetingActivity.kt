/*
 * Shows a pager of greeting images, loaded only when the shared settings hold greeting URLs, above
 * a row of animated navigation and share buttons sized from the screen width. Each button gets a
 * ShareClickListener holding its own index and this activity. A banner ad and an interstitial ad
 * are requested when the activity is created. The companion accessors expose the loading dialog,
 * the interstitial, the request code and the temp image URI to other classes. When a result comes
 * back with the share request code and RESULT_OK, a ShareTask is started. Exceptions in onCreate,
 * showInterstitial and onResume are sent to ErrorReporter instead of being thrown.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.ui.AdLoadListener
import app.ui.AppConstant
import app.ui.ErrorReporter
import unnamed.ShareClickListener
import app.ui.GreetingShareHandler
import app.ui.ShareTask
import app.ui.ShowAdRunnable
import app.ui.TabFragmentPagerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.io.File

class GreetingActivity : AppCompatActivity() {

    lateinit var loadingDialog: Dialog
    lateinit var interstitialAd: InterstitialAd
    lateinit var adView: AdView

    lateinit var viewPager: ViewPager
    lateinit var leftImage: ImageView
    lateinit var rightImage: ImageView
    lateinit var whatsappShare: ImageView
    lateinit var gmailShare: ImageView
    lateinit var facebookShare: ImageView
    lateinit var instagramShare: ImageView
    /**
     * onActivityResult compares results against this value, and getShareRequestCode hands it out
     * for callers that launch the share activity.
     */
    var requestCode = 100
    lateinit var shareImage: ImageView
    lateinit var animation: Animation

    companion object {
        /**
         * It is set in onCreate to the most recently created activity, and because it is lateinit,
         * reading it before any onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: GreetingActivity
        @JvmStatic fun getLoadingDialog(activity: GreetingActivity) = activity.loadingDialog
        @JvmStatic fun getAd(activity: GreetingActivity) = activity.interstitialAd
        @JvmStatic fun getShareRequestCode(activity: GreetingActivity) = activity.requestCode
        @JvmStatic fun getImageUri(activity: GreetingActivity) = activity.getTempImageUri()
    }

    /**
     * This is built during construction, before onCreate runs, so it receives an activity whose
     * views and ads are not yet set up.
     */
    val listener: GreetingListener = GreetingShareHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_greeting)
            GreetingActivity.instance = this

           // Both arrow images share this one animation, which fades alpha from 0.1 to 0.9 over
           // 4.5 seconds, runs back the other way and repeats without end.
           animation = AlphaAnimation(0.1f, 0.9f)
           animation.duration = 4500
           animation.interpolator = LinearInterpolator()
           animation.repeatCount = Animation.INFINITE;
           animation.repeatMode = Animation.REVERSE;

            // The shared index goes back to the first greeting each time the activity is created.
            AppConstant.settings.currentIndex = 0

            val urls = AppConstant.settings.greetingUrls
            // finish() does not return early, so the rest of onCreate still runs when the list is
            // null or empty, and viewPager is left unassigned.
            if (urls != null && urls.size > 0) {
                viewPager = findViewById(R.id.pager)
                viewPager.adapter = TabFragmentPagerAdapter(supportFragmentManager)
            } else {
                finish()
            }

            leftImage = findViewById(R.id.left)
            rightImage = findViewById(R.id.right)
            // The arrows are square at one 7.5th of the screen width; for example, a width of 1080
            // gives 144 px.
            var temp = AppConstant.settings.screenWidth / 7.5
            val imageWidth = temp.toInt()
            leftImage.layoutParams.width = imageWidth
            leftImage.layoutParams.height = imageWidth
            rightImage.layoutParams.width = imageWidth
            rightImage.layoutParams.height = imageWidth
            leftImage.setAnimation(animation)
            rightImage.setAnimation(animation)
            leftImage.setOnClickListener(ShareClickListener(0, this))
            rightImage.setOnClickListener(ShareClickListener(1, this))

            whatsappShare = findViewById(R.id.whatsappshare)
            gmailShare = findViewById(R.id.gmailshare)
            facebookShare = findViewById(R.id.facebookshare)
            instagramShare = findViewById(R.id.instagramshare)
            shareImage = findViewById(R.id.share)
            // The share icons are square at one sixth of the width; for example, 1080 gives 180
            // px.
            temp = AppConstant.settings.screenWidth / 6.0
            val imageWidth2 = temp.toInt()
            whatsappShare.layoutParams.width = imageWidth2
            whatsappShare.layoutParams.height = imageWidth2
            gmailShare.layoutParams.width = imageWidth2
            gmailShare.layoutParams.height = imageWidth2
            facebookShare.layoutParams.width = imageWidth2
            facebookShare.layoutParams.height = imageWidth2
            instagramShare.layoutParams.width = imageWidth2
            instagramShare.layoutParams.height = imageWidth2
            shareImage.layoutParams.width = imageWidth2
            shareImage.layoutParams.height = imageWidth2
            // Indices 0 and 1 belong to the arrows and 2 to 6 to the share targets, so the
            // listener can tell which control was tapped.
            whatsappShare.setOnClickListener(ShareClickListener(2, this))
            gmailShare.setOnClickListener(ShareClickListener(3, this))
            facebookShare.setOnClickListener(ShareClickListener(4, this))
            instagramShare.setOnClickListener(ShareClickListener(5, this))
            shareImage.setOnClickListener(ShareClickListener(6, this))

            loadingDialog = Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar)
            loadingDialog.setContentView(R.layout.loadingdialoglayout)
            // Setting cancelable to false means the back key cannot dismiss the dialog while the
            // ad is pending.
            loadingDialog.setCancelable(false)
            interstitialAd = InterstitialAd(this)
            interstitialAd.adUnitId = getString(R.string.admob_interstitialid)
            val interstitialRequest = AdRequest.Builder().build()
            interstitialAd.loadAd(interstitialRequest)
            interstitialAd.setAdListener(AdLoadListener(this))

            adView = findViewById(R.id.adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            ErrorReporter().execute("GreetingActivity-onCreate", e.localizedMessage)
        }
    }

    interface GreetingListener {

    }

    fun showInterstitial() {
        try {
            if (interstitialAd.isLoaded) {
                loadingDialog.show()
                val handler = Handler()
                // The 250 ms delay lets the loading dialog appear before ShowAdRunnable runs.
                handler.postDelayed(ShowAdRunnable(this), 250)
            } else {
                // When no ad is ready, a new one is requested and nothing is shown on this call.
                val interstitialRequest = AdRequest.Builder().build()
                interstitialAd.loadAd(interstitialRequest)
            }
        } catch (e: Exception) {
            ErrorReporter().execute("GreetingActivity - showInterstitial", e.message.toString())
        }
    }

    /**
     * Check whether given package is installed or not.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a missing package, which becomes false;
        // any other exception propagates.
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true;
        } catch (e : PackageManager.NameNotFoundException) {
            false;
        }
    }

    fun getTempImageUri(): Uri? {
        // The image always lives at the fixed path temp.jpg in the root of external storage, and
        // null is returned when that file does not exist.
        val path = Environment.getExternalStorageDirectory().absolutePath + "/temp.jpg"
        val tempFile = File(path)
        if (tempFile.exists()) {
            // Above API 22 the method builds a content URI through FileProvider, using the
            // authority from resources; on older versions it uses a plain file URI.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), tempFile)
            } else {
                Uri.fromFile(tempFile)
            }
        } else {
            return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and share results that are not RESULT_OK, are ignored.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                ShareTask().execute()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Portrait orientation is requested again on every resume, not only once in onCreate.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            ErrorReporter().execute("GreetingActivity - onResume", e.localizedMessage)
        }
    }
}
