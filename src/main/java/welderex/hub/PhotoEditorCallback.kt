/*
 * Defines the contract for a photo editor helper that attaches to PhotoEditorActivity, yields a
 * result Bitmap and is then released.
 */
package welderex.hub

import android.graphics.Bitmap
import com.welderex.lib.ocr.PhotoEditorActivity

interface PhotoEditorCallback {
    fun prepare()

    fun attach(
        ctx: PhotoEditorActivity,
        list: ArrayList<*>,
        cb: PhotoEditorSaveCallback?
    )

    fun getResultBitmap(): Bitmap?

    fun release()
}
