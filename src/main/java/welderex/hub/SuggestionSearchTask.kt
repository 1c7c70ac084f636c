/*
 * Computes search suggestions for a key and posts them to the view model's suggestions LiveData. A
 * non-symbol key is trimmed, cut before any "<sup" markup, normalized and cleaned. Symbol search
 * uses the "t_" uwid list in mode 1 and training suggestions otherwise. Word search uses the "f_"
 * list in mode 1, the "x_" list in mode 2 and word suggestions otherwise. Mode 0 then appends two
 * reference groups, each under a header, holding only entries whose wid isn't already in the
 * result.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.wys_modern_russian.R

class SuggestionSearchTask(
    private val key: String,
    private val isSymbolSearch: Boolean,
    private val searchMode: Int,
    private val repository: WordSearchViewModel
) {
    suspend fun execute() {
        var searchKey = key.trim()

        if (!isSymbolSearch) {
            // 去掉上标部分
            if (searchKey.contains("<sup>")) {
                // Everything from the first "<sup" onward is dropped. For example,
                // "мир<sup>2</sup>" becomes "мир".
                searchKey = searchKey.substring(0, searchKey.indexOf("<sup"))
            }
            searchKey = DictTextProcessor.cleanSymbol(DictTextProcessor.normalizeSymbol(searchKey).toString()).toString()
        }

        val searchList: ArrayList<Suggestion>?
        if (isSymbolSearch) {
            // 符号搜索
            searchList = when (searchMode) {
                1 -> {
                    arrayListOf<Suggestion>().apply {
                        addAll(repository.buildSuggestions(WordSearchViewModel.loadUwidList(searchKey, "t_", true)))
                    }
                }
                else -> {
                    WordSearchViewModel.getTrainingSuggestions(repository, searchKey)
                }
            }
        } else {
            searchList = when (searchMode) {
                1 -> {
                    arrayListOf<Suggestion>().apply {
                        addAll(repository.buildSuggestions(WordSearchViewModel.loadUwidList(searchKey, "f_", false)))
                    }
                }
                2 -> {
                    arrayListOf<Suggestion>().apply {
                        addAll(repository.buildSuggestions(WordSearchViewModel.loadUwidList(searchKey, "x_", false)))
                    }
                }
                else -> {
                    WordSearchViewModel.getWordSuggestions(repository, searchKey)
                }
            }
        }
        // A null search result becomes an empty list, so mode 0 can still add its groups.
        val resultList: MutableList<Suggestion> = searchList?.toMutableList() ?: arrayListOf()

        if (searchMode == 0) {
            var builder: ArrayList<Suggestion>
            builder = arrayListOf()
            // These groups use the raw key, untrimmed and uncleaned, rather than searchKey.
            builder.addAll(repository.buildSuggestions(WordSearchViewModel.loadUwidList(key, "f_", isSymbolSearch)))
            val uniqueList: ArrayList<Suggestion> = arrayListOf()
            for (sugg in builder) {
                var exists = false
                // The check runs against resultList, which includes any group added before. A wid
                // shown by the main results or the "f_" group is therefore skipped in the "q_"
                // group.
                for (existSugg in resultList) {
                    if (existSugg.wid == sugg.wid) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    uniqueList.add(sugg)
                }
            }
            // Headers are added only for non-empty groups. For example, main wids {1,2} and "f_"
            // wids {2,3} give a header and entry 3. "q_" wids {3,4} then give a header and entry
            // 4.
            if (uniqueList.isNotEmpty()) {
                val findx = BaseApplication.application.getString(R.string.suggestion_def_reference, key)
                resultList.add(WordSearchViewModel.createGroupHeader(findx))
                resultList.addAll(uniqueList)
            }


            builder = arrayListOf()
            builder.addAll(repository.buildSuggestions(WordSearchViewModel.loadUwidList(key, "q_", isSymbolSearch)))
            // The same list object is reused; clearing it doesn't affect entries already copied
            // into resultList.
            uniqueList.clear()
            for (sugg in builder) {
                var exists = false
                for (existSugg in resultList) {
                    if (existSugg.wid == sugg.wid) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    uniqueList.add(sugg)
                }
            }
            if (uniqueList.isNotEmpty()) {
                val valx = BaseApplication.application.getString(R.string.suggestion_content_reference, key)
                resultList.add(WordSearchViewModel.createGroupHeader(valx))
                resultList.addAll(uniqueList)
            }


        }


        // postValue lets this suspend function publish from any thread; the LiveData delivers the
        // list on the main thread.
        repository.suggestions.postValue(resultList)
    }
}
