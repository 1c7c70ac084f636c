/*
 * Fills a LinearLayout with clickable, height-capped network images and turns a string into JSON
 * array text. The JvmName makes both top-level functions callable from Java as static members of
 * ImageLayoutHelper.
 */
@file:JvmName("ImageLayoutHelper")

package welderex.hub

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.media.ImageZoomShowActivity
import com.welderex.log.api.WelderexLogApi

import cn.telleto.android.digitize.wys_modern_russian.R

fun addImagesToLayout(
    layout: LinearLayout,
    activity: Activity,
    list: List<LessonChapterInfo.PicItem>?,
    maxHeightDp: Float,
) {
    // A null list returns before the layout is cleared, so existing children stay.
    val safeList = list ?: return
    try {
        // Clearing first makes repeated calls replace the images instead of appending to them.
        layout.removeAllViews()
        val maxHeightPx = WelderexAppUiApi.dip2px(maxHeightDp)

        for (item in safeList) {
            if (item.img == null) continue

            val imageView = ImageView(layout.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // adjustViewBounds together with maxHeight keeps the image's aspect ratio while
                // capping its height.
                adjustViewBounds = true
                this.maxHeight = maxHeightPx
            }

            WelderexAppUiApi.loadNetImage(
                imageView,
                item.img,
                R.drawable.cover_module_default
            )

            // The tap opens the zoom screen for this item's image, with 300 ms passed to
            // ViewHelper.
            ViewHelper.setDelayedClick(imageView, 300L) {
                ImageZoomShowActivity.start(activity, item.img!!, imageView)
            }

            layout.addView(imageView)
        }
    } catch (e: Exception) {
        // An exception stops the loop, and views added before it remain in the layout.
        WelderexLogApi.exception("addAllImageViewInLinearLayoutByWidthMatchContentButHeightMax", e)
    }
}

/** Returns [value] if it already looks like a JSON array, otherwise wraps it into one. */
fun toJsonArrayString(value: String?): String = runCatching {
    val s = value ?: "[]"
    // Example: "[1,2]" is returned unchanged, "abc" is encoded with Moshi as ["abc"], and null
    // yields "[]".
    if (s.length >= 2 && s[0] == '[' && s[s.length - 1] == ']') return s

    val indent = ""
    val adapter = WelderexAppJsonApi.moshi.adapter(Array<String>::class.java).nullSafe()
    (if (indent.isEmpty()) adapter else adapter.indent(indent)).toJson(arrayOf(s))
}.onFailure {
    WelderexLogApi.exception(WelderexAppJsonApi::class.java.simpleName, it)
}.getOrNull() ?: "[]"
