package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.BaseQuickAdapter

/** Opens the word page of the word row tapped in a word index (on the pad beside the list). */
private fun openIndexWord(fragment: WordsIndexListFragment, adapter: BaseQuickAdapter<*, *>?, position: Int) {
    val item = adapter?.getItem(position) as? WordIndexInfo ?: return
    (fragment.activity as? BaseActivity)?.openWordDetail(item.uwid)
}

/** A tap on a row of a word index ([kind] names the list; 0 = the index page). */
class OnItemClickHandler(private val fragment: WordsIndexListFragment, private val kind: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) =
        openIndexWord(fragment, adapter, position)
}

/** A tap on a view inside a row of a word index: the row's word opens as for the row. */
class WordsIndexOnItemChildClickHandler(private val fragment: WordsIndexListFragment, private val kind: Int) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) =
        openIndexWord(fragment, adapter, position)
}

/** Scrolls the word index to row [position] (posted after new rows are set). */
class ScrollToTopRunnable(private val fragment: WordsIndexListFragment, private val position: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.rvLayoutManager.scrollToPositionWithOffset(position, 0)
    }
}

/**
 * The letter bar of a word index: the touched letter scrolls the list to its section (the n-th
 * header of the list for the n-th letter).
 */
class LetterUpdateListener(private val fragment: WordsIndexListFragment) : QuickIndexBar.OnLetterUpdateListener {
    override fun onLetterChanged(indexIndicatorInfo: DownloadRecord) {
        val letters = fragment.dictViewModel.headerNames.value ?: return
        val section = letters.indexOf(indexIndicatorInfo.packageName)
        if (section < 0) return
        var seen = -1
        fragment.adapter.data.forEachIndexed { i, item ->
            if (item is WordIndexHeaderInfo) {
                seen++
                if (seen == section) {
                    fragment.rvLayoutManager.scrollToPositionWithOffset(i, 0)
                    return
                }
            }
        }
    }
}
