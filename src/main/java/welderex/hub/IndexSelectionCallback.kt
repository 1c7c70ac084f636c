package welderex.hub

import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

/**
 * A book with sub books picked in the pad index switch panel: entry 0 of the dialog ("All") makes
 * the book itself the index, entry i its sub book list[i - 1]. The setting is saved and [selection]
 * (SearchTabSetup) shows its name and reloads the index page's lists.
 */
class IndexSelectionCallback(
    private val info: IndexSettingInfo,
    private val category: StudyCategoryChildBean.BookInfo,
    private val fragment: SearchEnglishTabPadFragment,
    private val selection: (Boolean) -> Unit
) : DialogCommonSelectionList.SelectionListener {
    override fun onItemSelected(position: Int) {
        if (position == 0) {
            info.indexKey = category.bookId
            info.indexname = category.title
        } else {
            val subBookId = category.list?.get(position - 1) ?: return
            info.indexKey = subBookId
            info.indexname = "${category.title}->${fragment.searchViewModel.findBook(subBookId)?.title}"
        }
        fragment.searchViewModel.saveIndexSetting(info)
        selection(true)
    }
}
