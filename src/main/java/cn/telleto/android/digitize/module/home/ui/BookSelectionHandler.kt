/*
 * Routes a dictionary chosen from the study categories either to a sub-book chooser or to an
 * immediate index switch. A book info with a non-empty list opens a selection dialog whose result
 * goes to IndexSelectionCallback. Anything else is saved as the index at once and shown in the
 * header, and each of the three lists is reset to its tab's filter mode.
 */
package cn.telleto.android.digitize.module.home.ui

import android.widget.TextView
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.IndexSelectionCallback
import welderex.hub.SearchTabSetup

/**
 * Handles book/dictionary selection logic.
 */
class BookSelectionHandler(private val fragment: SearchEnglishTabPadFragment) : (StudyCategoryChildBean?) -> Unit {
    override fun invoke(dictBean: StudyCategoryChildBean?) {
        val bookInfo = dictBean?.bookInfo
        if (!bookInfo?.list.isNullOrEmpty()) {
            dictBean?.bookInfo?.let { category ->
                val selection = SearchTabSetup(fragment)

                // Prepare subitem titles
                val subitems = ArrayList<String>()
                // The preselected choice is the title whose key matches the saved index. For
                // example, keys [a, b] with saved key b give choices [All, title(a), title(b)] and
                // preselect title(b). A saved key equal to the category's own bookId preselects
                // All instead. Keys with no known book appear as empty titles.
                fragment.searchViewModel.loadIndexSetting(fragment.dictType).let { info ->
                    var selectKey = ""
                    category.list?.let {
                        subitems.add(fragment.getString(R.string.title_all))
                        for (key in it) {
                            // Try to get display title for each key
                            val title = fragment.searchViewModel.findBook(key)
                            subitems.add(title?.title.orEmpty())
                            if (info.indexKey == key) {
                                selectKey = title?.title.orEmpty()
                            }
                        }
                        if (info.indexKey == category.bookId) {
                            selectKey = fragment.getString(R.string.title_all)
                        }
                    }
                    fragment.childFragmentManager.let {
                        val dialog = DialogCommonSelectionList.newInstance(
                            category.title.orEmpty(), selectKey, subitems
                        )
                        dialog.selectListener = IndexSelectionCallback(info, category, fragment, selection)
                        dialog.show(it, fragment.getLogTag())
                    }
                }
            }
        } else {
            // A null bean also reaches this branch and saves an index whose key and name are both
            // null.
            val info = IndexSettingInfo(fragment.dictType)
            info.indexKey = dictBean?.bookInfo?.bookId
            info.indexname = dictBean?.bookInfo?.title

            fragment.requireView().findViewById<TextView>(R.id.tv_index_dictionary_name).text = dictBean?.bookInfo?.title

            fragment.searchViewModel.saveIndexSetting(info)
            // Modes 0, 3 and 1 match the modes the fragment applies when its first, second and
            // third tabs are selected.
            fragment.firstFragment?.applyFilterMode(0)
            fragment.secondFragment?.applyFilterMode(3)
            fragment.thirdFragment?.applyFilterMode(1)
        }
    }
}
