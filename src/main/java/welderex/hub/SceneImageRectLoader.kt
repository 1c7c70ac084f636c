/*
 * Coroutine body that gets a scene image ready to show. It loads the image's mark rectangle info
 * when the activity has none, derives the zoom levels from that rectangle and the screen size, and
 * decodes the bitmap from the given path. Each step checks the activity's field first, so running
 * it again reuses values already set.
 */
package welderex.hub

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

class SceneImageRectLoader(
    private val activity: SceneImageShowActivity,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.rectInfo == null) {
            val v = activity.imageName
            var s: String? = null
            if (v != null) {
                // The part before the first dot is the lookup key, so a.jpg gives a.
                s = v.substringBefore(".")
            }

            val tmp = activity
            s = tmp.cache.value.lookupFieldForType(s, ".mark")
            if (!s.isNullOrEmpty()) {
                activity.rectInfo = activity.gsonHolder.value.fromJson(s, SceneImageRectInfo::class.java)
            }
        }

        if (activity.rectInfo != null) {
            val width = activity.rectInfo!!.width
            val height = activity.rectInfo!!.height

            val displayMetrics = activity.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels

            // Portrait screens keep 1.0; landscape fits the rect's aspect: a 2000x1000 screen with
            // an 800x800 rect gives 2000 / (1000 * 800 / 800) = 2.0.
            activity.normalScale = if (heightPixels > widthPixels) 1.0f else widthPixels.toFloat() / (heightPixels.toFloat() * width / height)
            activity.minimumScale = 1.0f
            // Never above 1: a rect 800 wide on a 2000-pixel screen gives 0.4, so largeScale is
            // 2.0 * 2.5 = 5.0 and maximumScale is 10.0.
            val widthScale = if (width > widthPixels) widthPixels.toFloat() / width else width.toFloat() / widthPixels
            activity.largeScale = activity.normalScale * (1 / widthScale)
            activity.maximumScale = activity.largeScale * 2

            WelderexLogApi.error(
                activity.logTag, "width=$width widthPixels=$widthPixels height=$height heightPixels=$heightPixels " +
                        "minimumScale=${activity.minimumScale} nmallScale=${activity.normalScale} largeScale=${activity.largeScale} maximumScale=${activity.maximumScale}"
            )
        }

        if (activity.bitmap == null) {
            activity.bitmap = BitmapFactory.decodeFile(path)
        }
    }
}
