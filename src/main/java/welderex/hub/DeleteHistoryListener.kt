package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.module.dict.ui.refreshEventViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity

/**
 * The confirm button of "delete search history": removes the words [uwids] from the user's lookup
 * history, reloads the edit list, flags the home and search lists to reload and tells the pad's history list to show again.
 */
class DeleteHistoryListener(
    private val uwids: List<String>,
    private val fragment: LookupEnglishHistoryEditFragment
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        uwids.forEach { WordSearchCacheViewModel.removeHistory(it) }
        fragment.loadData()
        fragment.refreshEventViewModel?.checkedMap?.postValue(hashMapOf("home_main_activity" to true, "suggestion_activity" to true))
        if (fragment.activity is MainPadActivity) {
            fragment.getMainViewModel().refreshHistoryEvent.postValue(LiveDataValue(true))
        }
        dialog?.dismiss()
    }
}
