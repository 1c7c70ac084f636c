/*
 * Builds the whole screen in code: a black FrameLayout holding a ViewPager, with a text counter
 * pinned at the bottom centre. The picture list, load mode and scale type are read once in
 * onCreate and captured by an anonymous PagerAdapter, which makes one zoom image view per page. A
 * page-change listener keeps the counter in step with the pager.
 */
package cn.telleto.android.digitize.module.set.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.image.zoom.ui.WelderexZoomImageView

/**
 * Full-screen pager of pictures ("extra_images", a list of [InsideImage]): "extra_type" 1 shows
 * drawable resources, 3 loads URLs; starts at "extra_postion"; "extra_hide_indicator" hides the
 * "n/m" counter; "IMAGE_SCALETYPE" 1 fits the picture, 2 centres it cropped. A tap closes it.
 */
class ImageShowActivity : BaseActivity() {

    /**
     * Falls back to an empty list when the extra is absent or is not a List, which leaves an empty
     * pager.
     */
    private var images: List<InsideImage> = emptyList()
    /**
     * The default of 3 means URL loading, and only 1 selects resources.
     */
    private var imageType = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        images = (intent.getSerializableExtra("extra_images") as? List<InsideImage>) ?: emptyList()
        imageType = intent.getIntExtra("extra_type", 3)
        // Any value other than 2, a missing extra included, gives FIT_CENTER.
        val scale = if (intent.getIntExtra("IMAGE_SCALETYPE", 1) == 2) ImageView.ScaleType.CENTER_CROP
        else ImageView.ScaleType.FIT_CENTER
        val root = FrameLayout(this)
        root.setBackgroundColor(0xFF000000.toInt())
        val pager = ViewPager(this)
        val indicator = TextView(this)
        indicator.setTextColor(0xFFFFFFFF.toInt())
        indicator.visibility = if (intent.getBooleanExtra("extra_hide_indicator", false)) View.GONE else View.VISIBLE
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        setContentView(root)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = WelderexZoomImageView(this@ImageShowActivity)
                view.scaleType = scale
                val item = images[position]
                val res = item.res
                // Type 1 still loads from the URL when an item has no resource id.
                if (imageType == 1 && res != null) {
                    view.setImageBitmap(BitmapFactory.decodeResource(resources, res))
                } else {
                    WelderexAppUiApi.loadNetImage(view, item.url, R.drawable.cover_module_default)
                }
                view.setOnClickListener { restartApp() }
                container.addView(view)
                return view
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The counter is one-based, so the third of five pictures shows 3/5.
                indicator.text = "${position + 1}/${images.size}"
            }
        })
        // Clamps the start page into range. With 4 images an extra of 9 gives 3, and with no
        // images the upper bound is raised to 0 so coerceIn never gets an empty range.
        val start = intent.getIntExtra("extra_postion", 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        pager.currentItem = start
        // The listener fires only when the page changes, so for a start of 0 this line is what
        // fills the counter.
        indicator.text = "${start + 1}/${images.size}"
    }

    /** A picture was tapped: the viewer closes. */
    fun restartApp() = finish()

    /** The finger left a picture in touch mode: the viewer closes. */
    fun onImageTouchUp() = finish()
}
