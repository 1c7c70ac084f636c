package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo

/**
 * After a layout pass of the word index list ([WordsIndexScrollListener.onScrolled]): marks
 * [header], the row at [position], as the selected index header and redraws its colour.
 */
class ScrollToHeader(
    private val fragment: WordsIndexListFragment,
    private val header: WordIndexHeaderInfo,
    private val position: Int,
) : Runnable {
    override fun run() {
        fragment.adapter.selectedHeaderName = header.name
        fragment.adapter.notifyItemChanged(position, 776)
    }
}

/**
 * As [ScrollToHeader] when the first visible row (at [position]) is a word: marks its group's
 * header [parent] as selected and redraws that header's row.
 */
class ScrollToParent(
    private val fragment: WordsIndexListFragment,
    private val parent: WordIndexHeaderInfo,
    private val position: Int,
) : Runnable {
    override fun run() {
        fragment.adapter.selectedHeaderName = parent.name
        fragment.adapter.notifyItemChanged(fragment.adapter.getParentPosition(fragment.adapter.getItem(position) ?: return), 776)
    }
}
