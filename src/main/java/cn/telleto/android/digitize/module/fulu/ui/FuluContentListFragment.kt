/*
 * Builds the rows for one appendix entry on an IO coroutine in the index view model's scope. For
 * each category in the cached content, it collects word rows, filters them by name and adds a
 * header row followed by those words. Both the titles and the rows are posted, so observers
 * receive them without this coroutine touching the views.
 */
package cn.telleto.android.digitize.module.fulu.ui

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import welderex.hub.readJsonWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first page of an appendix with several pages: the appendix entry's own content
 * ("extra_fulu_key"), one section per category; a category item is a word (uwid) or a word list
 * key ("r_<key>") whose words are listed in its place. Shown and filtered like the word pages.
 */
class FuluContentListFragment : FuluWordsListFragment() {

    override fun loadList(filter: String, isApply: Boolean) {
        // Without a fulu key nothing is loaded, and the previously posted lists stay as they are.
        val key = fuluKey ?: return
        val model = indexViewModel
        model.viewModelScope.launch(Dispatchers.IO) {
            val content = cacheViewModel.getContent(key)
            val list = arrayListOf<FuluIndexInfo>()
            val titles = arrayListOf<String>()
            content?.categorys?.forEach { category ->
                val words = arrayListOf<FuluIndexInfo>()
                category.sense?.forEach { sense ->
                    val uwid = sense.uwid
                    if (!uwid.isNullOrEmpty()) {
                        words.add(FuluIndexInfo().apply {
                            this.uwid = uwid
                            indexParentKey = category.key
                            viewType = 1
                        })
                    } else if (!sense.key.isNullOrEmpty()) {
                        // A key item expands into that word list's entries. Only its word rows
                        // (viewType 1) are kept, so its own headers are dropped and its words sit
                        // under this category's header.
                        words.addAll(
                            model.buildIndexEntries(sense.key, sense.key, filter, null)
                                .filter { it.viewType == 1 }
                        )
                    }
                }
                if (filter.isNotEmpty()) {
                    // The word name comes from the attached bianxiWord or, failing that, from the
                    // dictionary file. "·" is removed before a case-insensitive match, so "a·b"
                    // matches the filter "ab". A word whose name cannot be found is dropped.
                    words.retainAll { word ->
                        val name = word.bianxiWord?.key
                            ?: model.readJsonWord(BianxiWordInfo::class.java, word.uwid ?: "", ".dict", 8215)?.key
                        name?.replace("·", "")?.contains(filter, true) == true
                    }
                }
                // A category left with no words gets neither a header nor a title, so empty
                // sections never appear. childCount counts the words that remain after filtering.
                if (words.isNotEmpty()) {
                    val title = category.key ?: ""
                    titles.add(title)
                    list.add(FuluIndexInfo().apply {
                        name = title
                        indexParentKey = category.key
                        viewType = 0
                        childCount = words.size
                    })
                    list.addAll(words)
                }
            }
            // The titles are in the same order as the header rows in the list posted next.
            model.suggestList.postValue(titles)
            model.fuluIndexList.postValue(list)
        }
    }
}
