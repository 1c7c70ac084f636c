package welderex.hub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment

/** Shares what a view shows as a picture (see ShareHelper.shareImage). */
object ShareAsImageHelp {
    fun shareView(fragment: Fragment, view: View) {
        val activity = fragment.activity ?: return
        // A view not laid out yet has no size, so there is nothing to draw.
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        ShareHelper.shareImage(activity, null, bitmap)
    }
}
