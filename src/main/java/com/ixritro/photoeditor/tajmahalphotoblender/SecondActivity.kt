/*
 * Hosts a screen where a picked photo sits over a chosen background inside a frame, which is then
 * drawn to a JPEG in the cache directory before EffectsActivity starts. A photo comes from the
 * camera or gallery through a dialog, passes through CropImage using a shared temp file, and the
 * result is decoded into AppConstant.settings.cachedBitmap and shown rounded by the blur seek
 * value. The activity is its own rewarded-video listener: watchVideoAd loads the ad behind a
 * blocking dialog, the load callback shows it, and completion clears a per-background preference
 * flag and applies the stored background. Companion accessors let outside listeners read views and
 * set the background index and resource that completion uses.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import app.ui.AlphaSeekListener
import app.ui.AppConstant
import app.ui.BackgroundChangeHandler
import app.ui.BgsAdapter
import app.ui.ErrorReporter
import app.ui.FilterSeekListener
import app.ui.MatrixTouchListener

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ixritro.cropimage.CropImage

import kotlin.jvm.internal.Ref

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import unnamed.PhotoPickerClickListener
import unnamed.ToggleClickListener

/**
 * The activity passes itself as the rewarded-video listener, so the ad callbacks below run the
 * whole load, show and reward sequence.
 */
class SecondActivity : AppCompatActivity(), RewardedVideoAdListener {


    lateinit var bgsRecyclerview : RecyclerView
    lateinit var bgsAdapter : BgsAdapter

    lateinit var adView: AdView
    var rewardedVideoAd: RewardedVideoAd? = null
    lateinit var loadingDialog : Dialog

    /**
     * Set through setBackgroundPosition and used only to build the preference key, so index 3
     * writes "bg3".
     */
    var bgIndex : Int = 0
    /**
     * Replaced through setBackgroundResourceId and applied to bgFrame only when a rewarded video
     * completes.
     */
    var defaultBackground : Int = R.drawable.b1

    /**
     * The camera and gallery codes are handed out by the companion so callers can start activities
     * with the same codes that onActivityResult checks; all three must stay distinct.
     */
    var cameraRequest = 11
    var galleryRequest = 12
    var cropRequest = 13

    lateinit var layoutForSaving : FrameLayout
    lateinit var adjustLayout :  LinearLayout
    lateinit var bgsLayout :  LinearLayout

     lateinit var bgFrame : ImageView
    lateinit var photo : ImageView
    lateinit var photoSelect : ImageView
    lateinit var nextButton : ImageView
    lateinit var adjustButton : ImageView
    lateinit var bgsSelectButton : ImageView
    lateinit var opacitySeek : SeekBar
    lateinit var blurSeek : SeekBar
    /**
     * Built during construction, before onCreate, and later passed to BgsAdapter.
     */
    val bgSelectListener: BackgroundChangeListener = BackgroundChangeHandler(this)

    /**
     * Builds a camera/gallery chooser whose two icons are square and a quarter of the screen
     * width, so 1080 px gives 270 px each.
     */
    fun showPhotoDialog()
    {
        try {
            val d = AlertDialog.Builder(this)
            val factory = layoutInflater
            val convertView = factory.inflate(R.layout.photodialoglayout, null)
            d.setView(convertView)


            // The holder is filled once create() returns, and each click listener gets the holder
            // instead of the dialog itself.
            val dialogHolder = Ref.ObjectRef<AlertDialog>()
            val dialog = d.create()
            dialogHolder.element = dialog
            val camera = convertView.findViewById(R.id.camera) as ImageView

            val gallery = convertView.findViewById(R.id.gallery) as ImageView
            // Integer division, so any remainder is dropped.
            val size = (AppConstant.settings.screenWidth / 4)
            camera.layoutParams.width = size
            camera.layoutParams.height = size
            gallery.layoutParams.width = size
            gallery.layoutParams.height = size
            // Index 0 goes with the camera icon and 1 with the gallery icon.
            camera.setOnClickListener(PhotoPickerClickListener(0,this,dialogHolder))
            gallery.setOnClickListener(PhotoPickerClickListener(1,this,dialogHolder))

            dialog.show()
        }
        catch (e: Exception){
            e.printStackTrace()
            ErrorReporter().execute("SecondActivity - photo_select_dialog", e.localizedMessage)
        }
    }

    // Clears the stored flag of the selected background and applies it
    override  fun onRewardedVideoCompleted() {
        // If prefs is null, the !! throws and the catch reports it, so no background changes;
        // apply() saves in the background.
        try {
            val editor = AppConstant.settings.prefs!!.edit()
            editor.putBoolean("bg" + bgIndex, false).apply()
            bgFrame.setBackgroundResource(defaultBackground)
            // Rebinds every row so the list can reflect the flag just cleared.
            bgsAdapter.notifyDataSetChanged()
        }
        catch (e: Exception)
        {  ErrorReporter().execute("SecondActivity-onRewardedVideoCompleted", e.localizedMessage)}
    }


    /**
     * Left empty; the reward is handled in onRewardedVideoCompleted.
     */
    override fun onRewarded(reward: RewardItem) {
    }

    /**
     * One of the two exits for the blocking loading dialog.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Toast.makeText(this, " Video loading failed. Please on WiFi or Mobile data and Try again.",
                Toast.LENGTH_LONG).show()
        loadingDialog.dismiss()
    }

    /**
     * Any exception aborts the rest of setup and is only reported, leaving later lateinit fields
     * unset; touching them afterwards throws UninitializedPropertyAccessException.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_second)
            layoutForSaving = findViewById(R.id.layoutforsaving) as FrameLayout

            bgFrame = findViewById(R.id.bgframe) as ImageView
            // Matches defaultBackground, which onRewardedVideoCompleted() restores.
            bgFrame.setBackgroundResource(R.drawable.b1)

            adjustLayout = findViewById(R.id.adjustLayout) as LinearLayout
            // The shared flag and the visibility are reset together so both panels start hidden
            // and in step with their toggles.
            AppConstant.settings.isFirstPanelShown=false
            adjustLayout.visibility = View.GONE

            bgsLayout = findViewById(R.id.bgsLayout) as LinearLayout
            AppConstant.settings.isSecondPanelShown = false
            bgsLayout.visibility = View.GONE

            photo = findViewById(R.id.photo) as ImageView
            photo.setOnTouchListener(MatrixTouchListener(this))

            photoSelect = findViewById(R.id.photosel) as ImageView
            adjustButton = findViewById(R.id.adjust) as ImageView
            nextButton = findViewById(R.id.next) as ImageView
            bgsSelectButton = findViewById(R.id.bgsel) as ImageView
            val layout = findViewById(R.id.buttonslayout) as LinearLayout

            if (AppConstant.settings.isWideScreen)
            {
                // Only on a wide screen: the frame is 85% of screen height, with width 66% of
                // that. A 1920 px height gives 1632 x 1077.
                val height = (AppConstant.settings.screenHeight*0.85).toInt()
                layoutForSaving.layoutParams.height = height
                layoutForSaving.layoutParams.width = (height*0.66).toInt()
            }

            // Icon size is a fraction of screen width: 1080 / 7.5 = 144 px by default, or 1080 /
            // 9.5 = 113 px on a wide screen.
            var iconRequiredSize = (AppConstant.settings.screenWidth / 7.5).toInt()
            if (AppConstant.settings.isWideScreen)
            {iconRequiredSize =  (AppConstant.settings.screenWidth / 9.5).toInt()}

            nextButton.layoutParams.height = iconRequiredSize
            nextButton.layoutParams.width = iconRequiredSize
            adjustButton.layoutParams.height = iconRequiredSize
            adjustButton.layoutParams.width = iconRequiredSize
            bgsSelectButton.layoutParams.height = iconRequiredSize
            bgsSelectButton.layoutParams.width = iconRequiredSize
            photoSelect.layoutParams.height = iconRequiredSize
            photoSelect.layoutParams.width = iconRequiredSize

            // Each button gets its own index, 0 to 3, on a shared listener type.
            photoSelect.setOnClickListener(ToggleClickListener(0,this))
            adjustButton.setOnClickListener(ToggleClickListener(1,this))
            bgsSelectButton.setOnClickListener(ToggleClickListener(2,this))
            nextButton.setOnClickListener(ToggleClickListener(3,this))

            opacitySeek = findViewById(R.id.opacityseekbar) as SeekBar
            // Progress is set before the listener is attached, so no callback fires; the starting
            // alpha is therefore set directly.
            opacitySeek.max = 75
            opacitySeek.progress = 75
            photo.alpha = 0.99f
            opacitySeek.setOnSeekBarChangeListener(AlphaSeekListener(this))


            blurSeek = findViewById(R.id.blurseekbar) as SeekBar
            blurSeek.max = 50
            // Starts halfway, at 25 of 50; this progress is also the second argument to
            // roundCornerBitmap after a crop.
            blurSeek.progress = 25
            blurSeek.setOnSeekBarChangeListener(FilterSeekListener(this))



            bgsRecyclerview = findViewById(R.id.bgsRecyclerview) as RecyclerView
            val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            bgsRecyclerview.layoutManager = mLayoutManager

            bgsAdapter = BgsAdapter(this,bgSelectListener)
            bgsRecyclerview.adapter = bgsAdapter




            adView = findViewById(R.id.adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

            // The lifecycle methods below dereference this with !!; if onCreate failed before this
            // line, they throw and only report.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
            rewardedVideoAd!!.setRewardedVideoAdListener(this)

            loadingDialog = Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar)
            loadingDialog.setContentView(R.layout.loadingdialoglayout)
            // Not cancelable, so only onRewardedVideoAdOpened() and onRewardedVideoAdFailedToLoad() close it. Every path that shows it must end in
            // one of those two callbacks, or the screen stays blocked.
            loadingDialog.setCancelable(false)

            // The chooser opens only when no bitmap is cached yet.
            if (AppConstant.settings.cachedBitmap == null)
                showPhotoDialog()

            // Makes the album folder if it is missing; the result of mkdirs is ignored.
            val appSDCardFile = File(AppConstant.settings.albumFolderPath)
            if (!appSDCardFile.exists()) {
                appSDCardFile.mkdirs()
            }

        }
        catch (e:Exception){ ErrorReporter().execute("SecondActivity - OnCreate", e.localizedMessage) }


    }

    // Shows the rewarded video once it has been loaded
    override  fun onRewardedVideoAdLoaded() {
        // Shows the ad only if it is loaded.
        if (rewardedVideoAd!!.isLoaded) {
            rewardedVideoAd!!.show()
        }
    }

    override fun onRewardedVideoAdClosed() {
    }


    override  fun onRewardedVideoStarted() {
    }

    override fun onRewardedVideoAdLeftApplication() {

    }

    /**
     * Draws layoutForSaving at its current size into a bitmap; if it is not laid out yet, a zero
     * width or height makes createBitmap throw and the catch reports it.
     */
    fun savePhoto(){
        try {
            val width = layoutForSaving.width
            val bitmap = Bitmap.createBitmap(width, layoutForSaving.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layoutForSaving.draw(canvas)

            // The name is a 14-digit timestamp to the second plus ".jpg", stored in shared
            // settings before the next activity starts.
            AppConstant.settings.photoPath = cacheDir.absolutePath + "/" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + ".jpg"

            val output = File(AppConstant.settings.photoPath)

            val outputstream = FileOutputStream(output)
            // JPEG at quality 75.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputstream)
            outputstream.flush()
            outputstream.close()

            val i = Intent(this, EffectsActivity::class.java)
            startActivity(i)
        }
        catch (e:Exception)
        { ErrorReporter().execute("SecondActivity - save", e.localizedMessage) }
    }

    /**
     * Closes the loading dialog once the video is open, the other exit besides a failed load.
     */
    override  fun onRewardedVideoAdOpened() {
        loadingDialog.dismiss()
    }

    /**
     * Only RESULT_OK is handled, and each branch reports under its own tag, so a cancelled pick or
     * crop leaves the current photo as it was.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == galleryRequest)
                {try {
                    // Copies the picked content into whatever tempFile settings holds; cropPhoto
                    // then points tempFile at cacheDir/temp.jpg and crops that file.
                    val selectedImage = imageReturnedIntent!!.data
                    val `is` = contentResolver.openInputStream(selectedImage)
                    val temp = FileOutputStream(AppConstant.settings.tempFile)
                    AppConstant().copyStream(`is`!!, temp)
                    temp.close()
                    `is`.close()
                    cropPhoto()

                }catch (e:Exception){ Log.e("rk",e.message) ; ErrorReporter().execute("SecondActivity - onactivityresult-Gallery", e.localizedMessage)} }
                else if (requestCode == cameraRequest){
                    try {
                        // The camera branch crops at once, so the camera must already have written
                        // the photo to the same temp file.
                        cropPhoto()
                    }
                    catch (e:Exception){ ErrorReporter().execute("SecondActivity - onactivityresult-Camera", e.localizedMessage) ; e.printStackTrace()}}
                else if (requestCode == cropRequest)
                {
                    try{
                        // Without the "image-path" extra the method returns and nothing changes;
                        // the extra is only checked, and the bitmap is always decoded from
                        // tempFile.
                        val path = imageReturnedIntent!!.getStringExtra("image-path")
                        if (path == null)
                            return
                        AppConstant.settings.cachedBitmap = BitmapFactory.decodeFile(AppConstant.settings.tempFile.absolutePath)
                        // The cached bitmap is kept unrounded; only the displayed copy is rounded,
                        // by the blur seek's current progress.
                        photo.setImageBitmap( AppConstant().roundCornerBitmap(AppConstant.settings.cachedBitmap,blurSeek.progress))
                    }catch (e:Exception)
                    {e.printStackTrace()
                        ErrorReporter().execute("SecondActivity-onactivityresut2", e.localizedMessage) }
                }
            } catch (e: Exception) {
                ErrorReporter().execute("SecondActivity-onactivityresutl", e.localizedMessage)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // Releases the rewarded-video instance along with the activity.
            rewardedVideoAd!!.destroy(this)
        }
        catch (e:Exception)
        {  ErrorReporter().execute("SecondActivity-onDestroy", e.localizedMessage); }

    }

    public override fun onPause() {
        super.onPause()
        try {
            // The pause and resume calls keep the ad instance in step with the activity lifecycle.
            rewardedVideoAd!!.pause(this)
        }
        catch (e:Exception)
        {  ErrorReporter().execute("SecondActivity-onPause", e.localizedMessage); }

    }

    override public fun onResume() {
        super.onResume()
        try {
            rewardedVideoAd!!.resume(this)
            // Landscape is requested again on every resume.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        catch (e:Exception)
        {  ErrorReporter().execute("SecondActivity-onResume", e.localizedMessage); }


    }


    /**
     * Always uses the fixed path cacheDir/temp.jpg and creates it empty if missing, so each crop
     * overwrites the last; its result comes back under cropRequest.
     */
    fun cropPhoto() {
        try {
            val url = cacheDir.absolutePath + "/temp.jpg"
            AppConstant.settings.tempFile = File(url)

            if (!AppConstant.settings.tempFile.exists())
                AppConstant.settings.tempFile.createNewFile()

            val intent = Intent(this, CropImage::class.java)
            intent.putExtra("image-path", AppConstant.settings.tempFile.path)
            // The scale flag and zero aspect values are passed as extras to CropImage.
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 0)
            intent.putExtra("aspectY", 0)
            startActivityForResult(intent, cropRequest)

        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter().execute("SecondActivity-crop", e.localizedMessage)
        }
    }


    /**
     * Starts the rewarded-ad flow; onRewardedVideoAdLoaded then shows the video.
     */
    fun watchVideoAd()
    {
        try {
            val adUnitID = getString(R.string.admob_rewardedvideoid)

            val adRequest = AdRequest.Builder().build()
            rewardedVideoAd!!.loadAd(adUnitID, adRequest)

            // The dialog appears after the load request, and only the opened or failed-to-load
            // callback closes it.
            loadingDialog.show()
        } catch ( e: Exception){
            ErrorReporter().execute("SecondActivity-watchVideoAd", e.localizedMessage)
        }
    }

    /**
     * Has no members; BackgroundChangeHandler must implement it to be assigned to
     * bgSelectListener.
     */
    interface BackgroundChangeListener
    {

    }

    /**
     * Static accessors for classes outside the activity; the two setters feed
     * onRewardedVideoCompleted, which reads bgIndex for the key and defaultBackground for the
     * image.
     */
    companion object {
        @JvmStatic fun getPhotoView(activity: SecondActivity) = activity.photo
        @JvmStatic fun getBlurSeekBar(activity: SecondActivity) = activity.blurSeek
        @JvmStatic fun setBackgroundPosition(activity: SecondActivity, position: Int) { activity.bgIndex = position }
        @JvmStatic fun setBackgroundResourceId(activity: SecondActivity, id: Int) { activity.defaultBackground = id }
        @JvmStatic fun getBackgroundResourceId(activity: SecondActivity) = activity.defaultBackground
        @JvmStatic fun getBackgroundView(activity: SecondActivity) = activity.bgFrame
        @JvmStatic fun getFirstPanel(activity: SecondActivity) = activity.adjustLayout
        @JvmStatic fun getSecondPanel(activity: SecondActivity) = activity.bgsLayout
        @JvmStatic fun getCaptureImageRequestCode(activity: SecondActivity) = activity.cameraRequest
        @JvmStatic fun getPickImageRequestCode(activity: SecondActivity) = activity.galleryRequest
    }


}
