package cn.telleto.android.digitize.module.dictation.ui

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import welderex.hub.ClipboardHelper
import welderex.hub.DictationWrongWordsViewModel
import welderex.hub.SelectableItem

/**
 * Item-click listener for the pinyin grid: shows the stroke preview for the
 * clicked entry when it has a valid position.
 */
internal class PinyinItemClickListener(
    private val activity: DictationWrongWordsActivity,
) : SelectableItem.ItemClickListener() {
    override fun onItemClick(data: ChinesePinyinEntity?) {
        data?.let { entity ->
            val pos = entity.realPos
            // Entries with a negative realPos show no preview; null data is ignored too.
            if (pos >= 0) {
                // viewModel must be a DictationWrongWordsViewModel here, or the cast throws.
                ClipboardHelper.showStrokeShow(activity, (activity.viewModel as DictationWrongWordsViewModel).words, pos, false)
            }
        }
    }
}
