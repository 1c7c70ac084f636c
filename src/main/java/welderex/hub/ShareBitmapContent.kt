/*
 * Bitmap provider for the share dialog that returns the bitmap given at construction, which may be
 * null.
 */
package welderex.hub

import android.graphics.Bitmap
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class ShareBitmapContent(
    private val bitmap: Bitmap?
) : DialogShareContent.BitmapProvider {

    override fun getBitmap(): Bitmap? {
        return bitmap
    }
}
