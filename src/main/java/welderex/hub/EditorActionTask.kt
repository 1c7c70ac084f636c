package welderex.hub

import android.graphics.Bitmap
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.PhotoEditorActivity
import kotlin.jvm.internal.Ref

/**
 * The photo editor's save action (ClickActionListener3 kind 8): draws the editor (the photo with
 * its brush marks) into [holder] and writes it to the gallery; [callback] gets whether it was saved.
 */
class EditorActionTask(
    private val holder: Ref.ObjectRef<Bitmap?>,
    private val activity: PhotoEditorActivity,
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel().isProcessing.postValue(true)
        holder.element = WelderexAppUiApi.getViewScreenShot(activity.mPhotoEditorView)
        val saved = WelderexAppUiApi.saveImageToGallery(holder.element)
        activity.viewModel().isProcessing.postValue(false)
        callback(saved)
    }
}
