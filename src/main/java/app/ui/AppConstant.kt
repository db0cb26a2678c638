/*
 * Collects app-wide helpers and shared mutable state: stream copying, a connectivity check,
 * drawing a bitmap onto a larger rounded canvas, and two blocking HTTP calls. The companion object
 * holds global settings that other classes read and write directly. Both HTTP methods depend on
 * its prefs being set first, since they read and write SharedPreferences through it.
 * parseNewAppData pulls an XML feed and stores two values into prefs, while
 * sendRegistrationToServer posts two values read from prefs. Failures in the bitmap and HTTP
 * methods are passed to ErrorReporter rather than thrown.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.content.SharedPreferences
import android.view.animation.Animation
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLEncoder
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class AppConstant {
    /**
     * Copies until the input reports end of stream, writing only the len bytes actually read on
     * each pass. Neither stream is closed here, so the caller owns both. Errors are printed and
     * then rethrown.
     */
    fun copyStream(`in`: InputStream, out: OutputStream) {
        val BUFFER_SIZE = 1024
        try {
            val buffer = ByteArray(BUFFER_SIZE)
            var len = 0
            while ((`in`.read(buffer, 0, BUFFER_SIZE).also { len = it }) != -1) {
                out.write(buffer, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null network
     * info or any exception yields false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Returns a new bitmap 30 px larger in each dimension, with the source placed 15 px in from
     * every edge and masked to a rounded rectangle; a null input is returned as is. For a 200x100
     * source the output is 230x130 and the corner radius is (200+100)/15 = 20 px.
     */
    fun roundCornerBitmap(bitmap: Bitmap?, cornerDips: Int): Bitmap? {
        if (bitmap == null)
            return bitmap
        var output = Bitmap.createBitmap(
            bitmap.width + 30,
            bitmap.height + 30, Bitmap.Config.ARGB_8888
        )
        try {
            output = output.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width + 30, bitmap.height + 30)
            val rectF = RectF(rect)

            // Base for scaling.
            val scale = (bitmap.width + bitmap.height) / 15
            val roundPx = scale.toFloat()
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.parseColor("#FFFFFFFF")
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            // SRC_IN keeps the bitmap's pixels only where the white rounded rectangle was already
            // drawn, which gives the rounded clipping; the blur mask softens the edges of that
            // draw.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            paint.maskFilter = BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL)
            canvas.drawBitmap(bitmap, 15f, 15f, paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.TRANSPARENT
            // The half-sum is integer-divided before scaling: with cornerDips 10 and a 200x100
            // source, 10/100f * 150 gives a 15 px stroke.
            val strokePx = cornerDips / 100f * ((bitmap.width + bitmap.height) / 2)
            paint.strokeWidth = strokePx
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        } catch (e: java.lang.Exception) {
            // On failure the partly drawn output is still returned below.
            ErrorReporter().execute(
                "AppConstant - roundcornerbitmap",
                e.localizedMessage
            )
        }
        return output
    }

    /**
     * Process-wide state shared by every screen; these values live only as long as the process and
     * are not persisted by this object.
     */
    companion object Settings {
        /**
         * Exposes the companion itself as a static field for Java callers.
         */
        @JvmField val settings: Settings = this

        //app constants
        var prefs: SharedPreferences? = null
        /**
         * Reading tempFile or animation before they are assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tempFile: File
        /**
         * Index into greetingUrls read by GreetingFragment, so it must stay within that list's
         * bounds.
         */
        var currentIndex: Int = 0
        var screenHeight = 800
        var updateMessage = "New Updated Version Available, Do You Want to Update it?"
        var defaultAppUrl =
            "https://play.google.com/store/apps/details?id=com.example.dualphotoblender"
            private set

        var defaultNewAppImageUrl = "http://apps.example/res/com.example.dualphotoblender.webp"
            private set
        var appList: MutableList<AppInfo> = mutableListOf()
        var greetingUrls: MutableList<String> = mutableListOf()
        var cachedBitmap: Bitmap? = null
        var isFirstPanelShown = false
        var isSecondPanelShown = false
        var promoShown = false
        var reviewPrompted = false
        var exitPrompted = false

        var gardenStoreUrl =
            "https://play.google.com/store/apps/details?id=com.example.gardentransparentphotoframes"
            private set
        var screenWidth = 480
        var isWideScreen = false
        var albumFolderPath: String = ""
        var photoPath: String = ""
        lateinit var animation: Animation
        var secondaryUrl = ""
        var shareApp = ""
        var stickerLayoutShown = false

    }

    /**
     * Blocks the calling thread on a network read with a 25 second connect timeout. The text of
     * each appurl and iconurl element is saved under newappurl and newappimgurl, so when several
     * app entries are present the last one wins.
     */
    fun parseNewAppData() {
        var reader: InputStreamReader? = null
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val xpp = factory.newPullParser()
            val url = URL("http://apps.example/rkr/app.xml")
            val conn = url.openConnection()
            conn.useCaches = false
            conn.connectTimeout = 25000
            reader = InputStreamReader(conn.getInputStream())
            xpp.setInput(reader)
            var eventType = xpp.eventType
            var name = ""
            var done = false
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                    }
                    XmlPullParser.START_TAG -> {
                        name = xpp.name
                        when (name) {
                            "apps", "app" -> {
                            }
                            "appurl" -> {
                                prefs!!.edit().putString("newappurl", xpp.nextText()).apply()
                            }
                            "iconurl" -> {
                                prefs!!.edit().putString("newappimgurl", xpp.nextText()).apply()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Keeps the previous name when the end tag reports none; parsing stops
                        // once the closing apps tag is reached.
                        if (xpp.name != null) {
                            name = xpp.name
                        }
                        if (name != "app" && name == "apps") {
                            done = true
                        }
                    }
                }
                eventType = xpp.next()
            }
        } catch (ex: Exception) {
            ErrorReporter().execute(
                "AppConstant - parseNewAppData()",
                ex.localizedMessage
            )
        } finally {
            // Closing in finally releases the response stream whether or not parsing failed.
            reader?.close()
        }
    }

    /**
     * Posts a form-encoded body of the shape package=...&token=... built from prefs; a missing
     * value is sent as an empty string.
     */
    fun sendRegistrationToServer() {
        try {
            val data = URLEncoder.encode("package", "UTF-8") +
                    "=" + URLEncoder.encode(prefs!!.getString("package", ""), "UTF-8") +
                    "&" + URLEncoder.encode("token", "UTF-8") +
                    "=" + URLEncoder.encode(prefs!!.getString("token", ""), "UTF-8")
            val url = URL("http://apps.example/rkr/firebasetoken.php")
            val conn = url.openConnection()
            conn.connectTimeout = 8000
            // Enabling output makes the connection send the body, which for HTTP turns the request
            // into a POST.
            conn.doOutput = true
            val wr = OutputStreamWriter(conn.getOutputStream())
            wr.write(data)
            wr.flush()
            wr.close()
            // The response stream is opened but not read.
            BufferedReader(InputStreamReader(conn.getInputStream())).close()
        } catch (ex: Exception) {
            ErrorReporter().execute(
                "AppConstant - sendRegistrationToServer()",
                ex.localizedMessage
            )
        }
    }
}
