/*
 * Pager adapter that inflates one zoomable image page per InsideImage. displayMode chooses the
 * image source: a resource decoded and sized to the screen width, a named file in a ".reading" or
 * ".listen" pack, or a url through ImageLoader. Each page gets either a click listener or, when
 * touchEnabled is set, a touch listener that reports finger-up to the hosting ImageShowActivity.
 * The adapter uses each page's view as its key, which destroyItem and isViewFromObject rely on.
 */
package welderex.hub

import android.content.Context
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

class ImagePagerAdapter(activity: BaseActivity) : PagerAdapter() {

    val context: Context = activity
    /**
     * Built on first use from the class's simple name and used for the log lines below.
     */
    private val logTag by lazy { ImagePagerAdapter::class.java.simpleName }

    /**
     * Read on first use, when mode 1 sizes a page.
     */
    private val displayMetrics by lazy { context.resources.displayMetrics }

    /**
     * A null list or an empty list both give a count of 0.
     */
    @JvmField
    var images: List<InsideImage>? = null

    //0:最原始大小，1自适应大小
    @JvmField
    var displayMode: Int = 0

    /**
     * Applied to the image view of every new page; null is passed on as it is.
     */
    @JvmField
    var scaleType: ImageView.ScaleType? = null

    @JvmField
    var touchEnabled = false

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (images == null || images!!.isEmpty()) {
            0
        } else images!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.item_show_image, null)
        // Fixed zoom levels allowed for every page.
        view.findViewById<WelderexZoomImageView>(R.id.iv_pic).scaleType = scaleType
        view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setScaleLevels(0.7f, 1f, 1.5f, 2.0f)
        when (displayMode) {
            0 -> {
            }
            1 -> {
                val res = context.resources
                // Mode 1 decodes the entry's resource id; the !! throws if the list or that id is
                // null.
                val bitmap = BitmapFactory.decodeResource(res, images?.get(position)?.res!!)
                view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setImageBitmap(bitmap)

                val widthPixels = displayMetrics.widthPixels.toFloat()
                // The height keeps the bitmap's aspect ratio at full screen width. For example, a
                // 1080 px screen and an 800x600 bitmap give 1080 * 600 / 800 = 810.
                val height = (displayMetrics.widthPixels.toFloat()) * (bitmap.height.toFloat()) / (bitmap.width.toFloat())
                WelderexLogApi.info(logTag,"LayoutDensity:$widthPixels * $height")
                view.findViewById<WelderexZoomImageView>(R.id.iv_pic).layoutParams = RelativeLayout.LayoutParams(widthPixels.toInt(), height.toInt())
            }
            2 -> {
            }
            4 -> {
                // Mode 4 reads the entry's name from the first ".reading" pack; mode 5 below does
                // the same with a ".listen" pack.
                val assetManager = AssetFileFinder.find(AudioAssets.instance, ".reading")
                val bytes = assetManager?.readBytes(images?.get(position)?.name) ?: return view
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setImageBitmap(bitmap)
            }
            5 -> {
                val assetManager = AssetFileFinder.find(AudioAssets.instance, ".listen") ?: return view
                val bytes = assetManager.readBytes(images?.get(position)?.name) ?: return view
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setImageBitmap(bitmap)
            }
            3 -> {
                // Mode 3 loads the entry's url, with cover_module_default passed as the drawable.
                ImageLoader.loadImage(view.findViewById<WelderexZoomImageView>(R.id.iv_pic), images?.get(position)?.url, R.drawable.cover_module_default, false, false, 0, false, 0, 0)
            }
        }
        // A page gets no click listener when touchEnabled is set, since it handles touches itself.
        view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setOnClickListener(if (touchEnabled) null else ClickActionListener4(this, 3))
        if (touchEnabled) {
            // Consumes every event except ACTION_UP, which calls onImageTouchUp and returns false.
            // The context must then be an ImageShowActivity.
            view.findViewById<WelderexZoomImageView>(R.id.iv_pic).setOnTouchListener { v: View?, event: MotionEvent ->
                WelderexLogApi.error(logTag,"event?.action = " + event.action)
                if (event.action == MotionEvent.ACTION_UP) {
                    (context as ImageShowActivity).onImageTouchUp()
                    return@setOnTouchListener false
                }
                true
            }
        }
        // The page is inserted at index 0, ahead of the pages already in the container.
        container.addView(view, 0)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check: instantiateItem returns the page view itself as the key.
        return view == obj
    }
}
