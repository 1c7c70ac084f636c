package welderex.hub

import android.graphics.Bitmap
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.api.OnPhotoTextSearchListener

/** Answer of a photo word search: true when a result was shown, false when nothing was found. */
typealias PhotoEditorSaveListener = (Boolean) -> Unit

/**
 * The app's side of the OCR photo screen (registered with the OCR module as its search
 * listener): searches the words marked on a photo and gives the screen its sample picture.
 */
interface PhotoEditorListener : OnPhotoTextSearchListener {
    /** Searches the words [list] marked on [act]'s photo; [callback] gets the answer. */
    fun attach(act: PhotoEditorActivity, list: ArrayList<String>, callback: PhotoEditorSaveListener?)

    /** The picture the photo screen shows as its sample. */
    fun getResultBitmap(): Bitmap
}
