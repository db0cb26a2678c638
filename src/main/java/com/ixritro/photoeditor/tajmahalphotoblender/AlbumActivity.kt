/*
 * Shows the album folder's files as a two-column grid, with an ad view loaded after the grid is
 * set up. onCreate reads the path list once through imagesFromStorage and passes it to
 * AlbumAdapter along with the AlbumNavigator listener. onResume locks the screen to portrait each
 * time it runs. Exceptions in each step are passed to ErrorReporter instead of propagating.
 */
package com.ixritro.photoeditor.tajmahalphotoblender

import android.support.v7.app.AppCompatActivity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import app.ui.AlbumAdapter
import app.ui.AlbumNavigator
import app.ui.AppConstant
import app.ui.ErrorReporter
import app.ui.JpgFileFilter
import app.ui.ReverseOrderComparator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.File
import java.util.Collections

class AlbumActivity: AppCompatActivity(){

    /**
     * Built when the activity is constructed, with this activity as its argument; the same
     * instance is handed to the adapter.
     */
    val itemListener:AlbumItemListener = AlbumNavigator(this)
    lateinit var albumRecyclerView:RecyclerView
    lateinit var adView:AdView


    interface AlbumItemListener {
        fun navigateToNext(path: String)
    }

    /**
     * Recomputed on every read. It lists the folder through JpgFileFilter, stores absolute paths,
     * then sorts them with ReverseOrderComparator. A missing folder is created and yields an empty
     * list, and a null or empty listing also yields an empty list. On any exception the error is
     * reported and whatever paths were gathered so far are returned, possibly unsorted.
     */
    val imagesFromStorage: ArrayList<String>
        get() {
            var images = java.util.ArrayList<String>()
            try {
                val folder = File(AppConstant.settings.albumFolderPath)
                if (folder.exists()) {
                    var allFiles = folder.listFiles(JpgFileFilter.INSTANCE)
                    if (allFiles != null && !allFiles.isEmpty()) {
                        for (file in allFiles) {
                            images.add(file.absolutePath)
                        }
                    }
                }
                else
                {
                    folder.mkdirs()
                }

                Collections.sort(images, ReverseOrderComparator.INSTANCE)

            } catch (ex: Exception) {
                ErrorReporter().execute("AlbumActivity-getImagesFromStorage", ex.localizedMessage)
            }
            return images
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try
        {
            setContentView(R.layout.activity_album)

            this.albumRecyclerView = this.findViewById(R.id.album_recyclerview) as RecyclerView


            // The 2 sets the number of columns in the grid.
            val layoutManager = GridLayoutManager(this,2)

            this.albumRecyclerView.layoutManager = layoutManager

            // The path list is read only once here, so files added later show up only when the
            // activity is created again.
            val albumAdapter =  AlbumAdapter(this,itemListener,imagesFromStorage)

            this.albumRecyclerView.adapter = albumAdapter

            this.adView = findViewById<AdView>(R.id.adView)

            // Ad loading runs last, so an exception earlier in this block also skips the ad
            // request.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
        catch (ex:Exception)
        {
            ErrorReporter().execute("AlbumActivity-onCreate", ex.localizedMessage)
        }


    }



    override fun onResume() {
        super.onResume()

        try
        {

            // Set on every resume, so portrait is applied again each time the activity returns to
            // the foreground.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        catch (ex:Exception)
        {
            ErrorReporter().execute("AlbumActivity - onResume", ex.localizedMessage)
        }

    }

}
