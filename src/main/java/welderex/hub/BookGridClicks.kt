package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import kotlinx.android.synthetic.main.fragment_home_tab.tab_layout

/** Taps on the book grid of the English search tabs' drop panel. */
object BookGridClicks {
    /**
     * A "more"/"collapse" row shows all books of the categories or the first three again. A book
     * with sub books offers them (showBookSelection); any other book becomes the index's book:
     * the setting is saved, the words list loads it and the panel closes.
     */
    @JvmStatic
    fun onBookClick(fragment: SearchEnglishTabFragment, item: Any?) {
        val child = item as? StudyCategoryChildBean ?: return
        if (child.itemType == 102) {
            fragment.viewModel.loadWords(fragment.indexSetting?.indexKey, 302, 3, !child.expanded)
            return
        }
        val bookId = child.bookInfo?.bookId ?: return
        val book = DatabaseApi.findBook(bookId) ?: return
        if (!book.list.isNullOrEmpty()) {
            fragment.showBookSelection(book)
            return
        }
        val setting = fragment.indexSetting ?: return
        setting.indexKey = book.bookId
        setting.indexname = book.title
        fragment.viewModel.saveIndexSetting(setting)
        fragment.wordsFragment?.apply { showLoadingView() }?.also {
            it.viewModel.reloadIndexByIndexId(it.indexType, null)
        }
        fragment.tab_layout.titleView.text = setting.indexname
        fragment.columnAdapter?.selectedBookId = book.bookId
        fragment.updateFilterUi(setting)
    }
}
