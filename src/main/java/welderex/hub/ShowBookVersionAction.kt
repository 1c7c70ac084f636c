/*
 * Opens the activity's book-version dialog under the tag "showSelectBookVersion", then copies the
 * title ref's current value into the dialog.
 */
package welderex.hub

import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog

class ShowBookVersionAction(
    private val activity: DictationSelectionBookActivity,
    private val title: MutableRef<String>
) :
    ResultSupplier<Unit> {
    override fun invoke() {
        activity.versionDialog.show(activity.getSupportFragmentManager(), "showSelectBookVersion")
        val dialog: BookVersionSelectBottomDialog = activity.versionDialog
        val titleText = title.value
        // A null title leaves the dialog's existing title unchanged. The title is assigned after
        // show() has been called.
        if (titleText != null) {
            dialog.title = titleText
        }
    }
}
