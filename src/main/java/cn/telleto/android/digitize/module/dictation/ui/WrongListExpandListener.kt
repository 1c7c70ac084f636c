package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.module.dictation.adapter.DictationWrongExpandableAdapter
import welderex.hub.ScrollToPosition

/**
 * Expand listener for the wrong-words expandable adapter: when a group at a
 * valid position is expanded, scrolls the list to it after a short delay.
 */
internal class WrongListExpandListener(
    private val activity: DictationWrongWordsActivity,
) : DictationWrongExpandableAdapter.SelectListener() {
    override fun onSelectChanged(pos: Int, isExpand: Boolean) {
        if (isExpand && pos >= 0) {
            // The scroll runs 300 ms later from the view's queue; collapses and negative positions
            // never scroll.
            activity.binding.rvDictationWrongMainList.postDelayed(ScrollToPosition(activity, pos), 300)
        }
    }
}
