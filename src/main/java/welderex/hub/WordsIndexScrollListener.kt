/*
 * Keeps the QuickIndexBar letter in step with the first visible row of the words list. A header
 * row (WordIndexHeaderInfo) uses its own name, and any other row is mapped to its header through
 * getParentPosition. After a scroll-state change, the adapter's selectedHeaderName is set and the
 * header row is re-bound. On onScrolled with dy == 0, the work is posted to the bar as a
 * ScrollToHeader or ScrollToParent runnable instead.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi

class WordsIndexScrollListener(val fragment: WordsIndexListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        WelderexLogApi.info(fragment.logTag, "onScrollStateChanged:$newState")
        super.onScrollStateChanged(recyclerView, newState)
        val activity = fragment.activity
        // The input panel is hidden only when a drag starts inside WordSearchActivity.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity is WordSearchActivity) {
            (fragment.activity as WordSearchActivity).hideInputPanel2()
        }
        // runCatching drops any exception silently, for example a failed cast of the index bar or
        // of the parent row.
        runCatching {
            val firstVisibleItemPosition = fragment.rvLayoutManager.findFirstVisibleItemPosition()
            // runCatching is inline, so this return leaves onScrollStateChanged itself.
            val currentItem = fragment.adapter.getItem(firstVisibleItemPosition) ?: return
            when (currentItem) {
                is WordIndexHeaderInfo -> {
                    (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple(currentItem.name.toString())
                    fragment.adapter.selectedHeaderName = currentItem.name
                    // Passing a payload makes notifyItemChanged deliver it to onBindViewHolder's
                    // payload list for a partial rebind.
                    fragment.adapter.notifyItemChanged(firstVisibleItemPosition, 776)
                }
                else -> {
                    val parentPosition = fragment.adapter.getParentPosition(currentItem)
                    val item = fragment.adapter.getItem(parentPosition) ?: return
                    (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple((item as WordIndexHeaderInfo).name.toString())
                    fragment.adapter.selectedHeaderName = item.name
                    fragment.adapter.notifyItemChanged(parentPosition, 776)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        WelderexLogApi.info(fragment.logTag, "onScrolled:$dy")
        // RecyclerView reports dy == 0 when the visible range changes through layout rather than
        // through scrolling; scrolls with a nonzero dy are ignored here.
        if (dy == 0) {
            runCatching {
                val firstVisibleItemPosition = fragment.rvLayoutManager.findFirstVisibleItemPosition()
                // As above, this return exits onScrolled.
                val currentItem = fragment.adapter.getItem(firstVisibleItemPosition) ?: return
                when (currentItem) {
                    is WordIndexHeaderInfo -> {
                        (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple(currentItem.name.toString())
                        (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).post(ScrollToHeader(fragment, currentItem, firstVisibleItemPosition))
                    }
                    else -> {
                        val parentPosition = fragment.adapter.getParentPosition(currentItem)
                        val item = fragment.adapter.getItem(parentPosition) ?: return
                        (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).setmTouchIndexSimple((item as WordIndexHeaderInfo).name.toString())
                        (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).post(ScrollToParent(fragment, item, firstVisibleItemPosition))
                    }
                }
            }
        }
    }

}
