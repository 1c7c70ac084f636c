package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault

/** The search screen's answer to DialogBookDefault: the current search is shown again. */
class WordSearchDialogCallback(private val activity: WordSearchActivity) : DialogBookDefault.Callback {
    override fun onConfirm() {
        if (activity.isFinishing) return
        activity.showSearchSuggestion(activity.searchText)
    }
}
