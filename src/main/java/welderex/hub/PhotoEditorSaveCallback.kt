/*
 * After a save attempt, clears the drawing view and posts completion to the view model. It reports
 * a failure only when saved is false.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity

class PhotoEditorSaveCallback(private val activity: PhotoEditorActivity) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        activity.getBinding().photoEditorView.drawingView.reset()
        activity.getViewModel().saveCompleted.postValue(true)
        if (!saved) {
            activity.getViewModel().onSaveFailed()
        }
    }
}
