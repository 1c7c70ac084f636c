/*
 * Drives the words list from the QuickIndexBar. While a letter is touched, the tip view shows the
 * touched text and the list scrolls so that the matching section header (viewType 0) sits at the
 * top. That header's name then becomes the adapter's highlightWord, and releasing the bar hides
 * the tip.
 */
package welderex.hub

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import cn.telleto.android.digitize.widgets.QuickIndexBar

class FuluIndexScrollListener(val fragment: FuluWordsListFragment) : QuickIndexBar.OnIndexListener {
    override fun onIndexChanged(indexIndicatorInfo: DownloadRecord) {
        fun FuluWordsListFragment.highlightWord(words: String?) {
            if (words == null)
                return
            val tipView = findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView
            val toVisibility = true
            tipView.isVisible = toVisibility
            tipView.text = words
            if (words.equals(getString(R.string.code_slash), ignoreCase = true)) {
                // Searched from the end: jump to the last section header.
                val size = indexAdapter?.items?.size
                // If the adapter or its items are null, count is 1, so only index 0 is tried.
                val count = size ?: 1
                for (index in count - 1 downTo 0) {
                    val item = indexAdapter?.getItem(index) as FuluIndexInfo?
                    if (item != null && item.viewType == 0) {
                        layoutManager?.scrollToPositionWithOffset(index, 0)
                        indexAdapter?.highlightWord = item.name
                        return
                    }
                }
                return
            }

            // Otherwise the first header whose name equals the touched text, ignoring case, wins;
            // with no match the list stays where it is.
            val count = indexAdapter?.items?.size ?: 0
            for (index in 0 until count) {
                val item = indexAdapter?.getItem(index) as FuluIndexInfo?
                if (item != null && item.viewType == 0 && item.name.equals(words, ignoreCase = true)) {
                    layoutManager?.scrollToPositionWithOffset(index, 0)
                    indexAdapter?.highlightWord = item.name
                    return
                }
            }
        }

        // packageName is preferred and version is the fallback; when both are null, the tip is
        // neither shown nor updated.
        fragment.highlightWord(indexIndicatorInfo.packageName ?: indexIndicatorInfo.version)
    }

    override fun onIndexReleased() {
        val tipView = fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView
        val toVisibility = false
        tipView.isVisible = toVisibility
    }
}
