// Stand-in for the maker's SDK screen com.welderex.lib.lesson.repo.media.ImageZoomShowActivity (a
// lesson picture shown full screen, not served by any registry): shows the picture at the given
// path or file URI in a zoomable image view.
package com.welderex.lib.lesson.repo.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welderex.image.zoom.ui.WelderexZoomImageView

open class ImageZoomShowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WelderexZoomImageView(this)
        view.setScaleLevels(1f, 2f, 4f)
        intent?.getStringExtra(EXTRA_IMAGE)?.let { view.setImageURI(Uri.parse(it)) }
        view.setOnClickListener { finish() }
        setContentView(view)
    }

    companion object {
        const val EXTRA_IMAGE = "extra_image"

        /** Opens [image]; [from] is the view the picture grows from. */
        @JvmStatic
        fun start(activity: Activity, image: String, from: View?) {
            activity.startActivity(Intent(activity, ImageZoomShowActivity::class.java).putExtra(EXTRA_IMAGE, image))
        }
    }
}
