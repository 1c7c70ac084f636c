/*
 * Handles the confirm button of the word list dialog. It passes the selected words to the view
 * model, shows only the unselected words in the adapter, clears the selection and closes the
 * activity.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.common.dictation.ui.DictationWordListActivity
import cn.telleto.android.digitize.pojo.DictWord

class WordListDialogConfirm internal constructor(private val activity: DictationWordListActivity) :
    (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // A copy is passed, so clearing the selection container below does not empty the list the
        // view model received.
        val listVersions = activity.bookAdapter.selectedWordsContainer.toMutableList()
        activity.viewModel.manageSelectedWords(listVersions)
        // Keep only the words that were not selected
        val currentVersions = activity.bookAdapter.data
            .filter { it != null && !activity.bookAdapter.selectedWordsContainer.contains(it) }
            .map { it as DictWord }
            .toMutableList()
        // The selection is cleared only after filtering, since the filter reads it to decide which
        // rows to keep.
        activity.bookAdapter.selectedWordsContainer.clear()
        activity.bookAdapter.setNewData(currentVersions)
        activity.autoFinish()
    }
}
