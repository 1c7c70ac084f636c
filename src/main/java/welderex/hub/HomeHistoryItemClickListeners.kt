package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.startWordDetail
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A tap on a word of the home page's history row (items are word uwids): opens its detail page.
 * [source] tells where the row sits (1: the word-book home tab).
 */
class HomeHistoryItemClickListener(val fragment: BaseFragment, val source: Int) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val uwid = adapter?.getItem(position) as? String ?: return
        val extraInfo = WordExtraInfo(uwid)
        // Matches the type the history is queried with.
        extraInfo.gtype = "8215"
        extraInfo.page_from = "history"
        fragment.startWordDetail(extraInfo)
    }
}

/** A long press on a word of the home page's history row: the quick word-search popup for it. */
class HomeHistoryItemLongClickListener(val fragment: BaseFragment) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // the popup searches text: the word the row shows, not its uwid
        val word = view?.findViewById<android.widget.TextView>(cn.telleto.android.digitize.wys_modern_russian.R.id.tv_history_word)?.text?.toString() ?: return false
        ClipboardHelper.showWordSearch(fragment.activity, word)
        return true
    }
}

/** Keeps the home word-book tab's header in step with its app bar's collapse. */
class AppBarOffsetListener private constructor(
    val fragment: cn.telleto.android.digitize.module.home.ui.HomeMainTabWordBookFragment?,
    private val bookshelf: cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding?
) : com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    constructor(fragment: cn.telleto.android.digitize.module.home.ui.HomeMainTabWordBookFragment) : this(fragment, null)

    /** The reading bookshelf's app bar: its stats fade out as the bar collapses. */
    constructor(bookshelf: cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding) : this(null, bookshelf)

    override fun onOffsetChanged(appBarLayout: com.google.android.material.appbar.AppBarLayout, verticalOffset: Int) {
        fragment?.onAppBarOffsetChanged(appBarLayout, verticalOffset)
        bookshelf?.let {
            val range = appBarLayout.totalScrollRange
            it.composeReadInfo.alpha = if (range > 0) 1f - Math.abs(verticalOffset).toFloat() / range else 1f
        }
    }
}
