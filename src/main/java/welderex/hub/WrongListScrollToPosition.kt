package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity

/** Scrolls the wrong-word list of [activity] to the row at [position]. */
class ScrollToPosition(
    private val activity: DictationWrongWordsActivity,
    private val position: Int,
) : Runnable {
    override fun run() {
        activity.binding.rvDictationWrongMainList.smoothScrollToPosition(position)
    }
}
