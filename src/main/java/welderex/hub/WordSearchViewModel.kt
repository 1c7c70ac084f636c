/*
 * Builds word suggestion lists for a search box and publishes them through the suggestions
 * LiveData. launchSearch runs either the keyboard search path or the training path on the IO
 * dispatcher. Both paths look up word ids with loadUwidList, turn them into dictionary entries
 * with buildSuggestions, and split those into two groups by one bit of each entry's wid. A header
 * entry goes before each non-empty group. The keyboard path also puts an assist entry, read from a
 * separate assist dictionary, first. Only the most recent request's result reaches the LiveData.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordSearchViewModel : BaseViewModel() {
    /**
     * Starts as an empty list and is replaced as a whole by launchSearch, which publishes a null
     * result as an empty list.
     */
    val suggestions = MutableLiveData<List<Suggestion>>(ArrayList())

    companion object {
        val TAG: kotlin.Lazy<String> = lazy(WordSearchViewModel::class.java::getSimpleName)

        // Returns null when no dictionary entry is found for the keyword. Otherwise it returns
        // group 0 then group 1, each with its header; the list can still be empty if no entry has
        // a parsable wid.
        fun getTrainingSuggestions(
            vm: WordSearchViewModel,
            keyword: String,
        ): java.util.ArrayList<Suggestion>? {
            val suggestions = ArrayList<Suggestion>()
            // With prefix "t_", loadUwidList always takes its single-lookup branch, so passing
            // true here still looks up the whole keyword once.
            val uwidList = loadUwidList(
                keyword,
                "t_",
                true
            )
            val buildSuggestions = vm.buildSuggestions(uwidList)

            if (buildSuggestions.isEmpty()) return null

            val groudSuggestions = filterSuggestionsByGroup(0, buildSuggestions)
            if (!groudSuggestions.isNullOrEmpty()) {
                val headTitle = BaseApplication.application
                    .getString(R.string.suggestion_group_text2)
                suggestions.add(createSuggestionHeader(headTitle))
                suggestions.addAll(groudSuggestions)
            }

            val groudSuggestions1 = filterSuggestionsByGroup(1, buildSuggestions)
            if (!groudSuggestions1.isNullOrEmpty()) {
                val headTitle1 = BaseApplication.application
                    .getString(R.string.suggestion_group_text3)
                suggestions.add(createSuggestionHeader(headTitle1))
                suggestions.addAll(groudSuggestions1)
            }
            return suggestions
        }

        // Result order is the assist header and entry, then the group 0 header and entries, then
        // the group 1 header and entries; each part appears only when non-empty.
        fun getSearchSuggestions(
            vm: WordSearchViewModel,
            keyword: String,
        ): java.util.ArrayList<Suggestion>? {
            val suggestions = ArrayList<Suggestion>()

            val assistData = WelderexAppLexiconApi.getADict("wys_fycdfh_8012.assist")
            // The keyword is looked up in the assist dictionary, and a non-null hit yields at most
            // one assist suggestion.
            val insideAssist = DictRepository.reader.readData<InsideAssistData?>(
                InsideAssistData::class.java,
                vm.gson,
                keyword,
                assistData
            )
            val assistSuggestions = ArrayList<Suggestion>()
            if (insideAssist != null) {
                val s = Suggestion()
                val assistWord = DictWord()
                val mainID = insideAssist.mainId
                // The shown text is the suggestion_assist_text1 format string filled in with the
                // assist record's word.
                assistWord.word =
                    String.format(
                        ResourceText.get(
                            BaseApplication,
                            R.string.suggestion_assist_text1
                        ), insideAssist.word
                    )
                // An assist hit without a mainId is logged and dropped, so no assist header is
                // added for it.
                if (mainID.isNullOrEmpty()) {
                    WelderexLogApi.error(
                        TAG.value,
                        "mainID为空"
                    )
                } else {
                    assistWord.uwid = mainID
                    // parentID falls back to the assist record's own uwid when the record has no
                    // parentId.
                    if (insideAssist.parentId.isNullOrEmpty()) {
                        assistWord.parentID = insideAssist.uwid
                    } else {
                        assistWord.parentID = insideAssist.parentId
                    }
                    s.insideData = assistWord
                    // Type 1 marks the assist entry; headers use 2 and word entries from
                    // buildSuggestions use 0.
                    s.type = 1
                    assistSuggestions.add(s)
                }
            }

            if (!assistSuggestions.isEmpty()) {
                val headTitle = BaseApplication.application
                    .getString(R.string.suggestion_group_text1)
                suggestions.add(createSuggestionHeader(headTitle))
                suggestions.addAll(assistSuggestions)
            }


            val uwidList = loadUwidList(
                keyword,
                "t_",
                false
            )
            val buildSuggestions = vm.buildSuggestions(uwidList)

            // With no word suggestions, any assist group added above is still returned; null only
            // when nothing was found.
            if (buildSuggestions.isEmpty()) {
                return if (suggestions.isEmpty()) null else suggestions
            }

            val groudSuggestions = filterSuggestionsByGroup(0, buildSuggestions)
            if (!groudSuggestions.isNullOrEmpty()) {
                val headTitle = BaseApplication.application
                    .getString(R.string.suggestion_group_text2)
                suggestions.add(createSuggestionHeader(headTitle))
                suggestions.addAll(groudSuggestions)
            }

            val groudSuggestions1 = filterSuggestionsByGroup(1, buildSuggestions)
            if (!groudSuggestions1.isNullOrEmpty()) {
                val headTitle1 = BaseApplication.application
                    .getString(R.string.suggestion_group_text3)
                suggestions.add(createSuggestionHeader(headTitle1))
                suggestions.addAll(groudSuggestions1)
            }

            return suggestions
        }

        // A header row is a type 2 Suggestion whose DictWord carries only the title text.
        fun createSuggestionHeader(text: String?): Suggestion {
            val suggestion = Suggestion()
            val word = DictWord()
            word.word = text
            suggestion.type = 2
            suggestion.insideData = word
            return suggestion
        }

        // Returns ids from the "8012" suggestion index for prefix plus word. The split branch runs
        // only in training mode with prefix "q_" or "f_" and a word of at least three characters.
        // It looks up a key at each position: "abcd" with "q_" gives q_ab, q_bc, q_cd and q_d. It
        // then returns only the ids common to every key that had hits.
        fun loadUwidList(
            word: String,
            prefix: String,
            trainingMode: Boolean,
        ): List<String> {
            var uwids: MutableList<String> = ArrayList()

            if (!trainingMode || (prefix != "q_" && prefix != "f_") || word.length <= 2) {
                uwids =
                    DictRepository.reader.loadIds(prefix + word, ".sugg", "8012")?.toMutableList()
                        ?: ArrayList()
            } else {
                val keywordList = ArrayList<List<String>>()
                for (i in 0..<word.length) {
                    var key = prefix + word.substring(i)

                    if (i + 2 < word.length) {
                        key = prefix + word.substring(i, i + 2)
                    }

                    val uwidsByKeysss = DictRepository.reader.loadIds(key, ".sugg", "8012")

                    // A key whose lookup returns null is skipped, not treated as an empty hit
                    // list, so it does not empty the intersection.
                    if (uwidsByKeysss != null) {
                        keywordList.add(uwidsByKeysss)
                    }
                }

                // This is reached when every key lookup returned null, and the empty list is
                // returned.
                if (keywordList.isEmpty()) {
                    return uwids
                }

                if (keywordList.size > 1) {
                    if (keywordList.size > 1) {
                        // The intersection's contents do not depend on this sort, but the order of
                        // the returned ids follows whichever list ends up last.
                        keywordList.sortWith(ListComparator())
                    }

                    //依次求各key查询结果的交集，交集为空时返回空列表
                    var finallList = keywordList.get(0).toMutableList()
                    // Starting at index 0 intersects the first list with its own copy, which
                    // leaves it unchanged. Each later step keeps the entries of list i that are
                    // also in the running result. The loop stops as soon as that result is empty.
                    for (i in keywordList.indices) {
                        val endStrList = keywordList.get(i).toMutableList()
                        endStrList.retainAll(finallList)
                        finallList = endStrList
                        if (finallList.isEmpty()) {
                            break
                        }
                    }

                    if (finallList.isEmpty()) {
                        return uwids
                    }
                    finallList.removeAll(listOf<String>())
                    // The intersection is returned without the 50-id cap applied below.
                    return finallList
                } else {
                    // A single non-null key lookup is used as is and then capped below.
                    uwids =
                        keywordList.get(0).toMutableList()
                }
            }

            if (!uwids.isEmpty()) {
                uwids.removeAll(listOf<String>())
                // Caps the result at 50 ids, so 80 hits become the first 50; subList returns a
                // view backed by the longer list.
                uwids = uwids.subList(
                    0,
                    (if (uwids.size <= 50)
                        uwids.size
                    else
                        50)
                )
            }

            return uwids
        }

        // Returns null only for an empty input. Otherwise it returns a possibly empty list of the
        // entries in the requested group, kept in input order, with null entries skipped.
        fun filterSuggestionsByGroup(
            requestGroup: Int,
            fullSuggestions: ArrayList<out Suggestion?>,
        ): ArrayList<Suggestion>? {
            if (fullSuggestions.isEmpty()) return null
            val groupSuggestions = ArrayList<Suggestion>()

            val iterator = fullSuggestions.iterator()
            while (iterator.hasNext()) {
                val suggestion = iterator.next() ?: continue
                val wid = suggestion.wid

                // 分组由wid的第18位决定
                var isGroupSame = false
                if (!wid.isNullOrEmpty()) {
                    try {
                        // Shifting left 13 moves bit 18 into the sign bit; the arithmetic shift
                        // right 31 then gives 0 or -1, and "and 1" gives 0 or 1. So wid 262145,
                        // which is 2^18 + 1, lands in group 1, and wid 5 lands in group 0. A
                        // non-numeric wid throws, is logged and is left out of both groups.
                        if (requestGroup == ((wid.toInt() shl 13) shr 31) and 1) {
                            isGroupSame = true
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.error(
                            LogTags.TAG,
                            e.message
                        )
                    }
                }

                if (isGroupSame) {
                    val insideData = suggestion.insideData
                    if (insideData != null) {
                        val wid = suggestion.wid.toString()
                        var uwid: String? = null
                        if (!wid.isEmpty()) {
                            try {
                                // Clears bit 18, so wid 262149 gives uwid "5". The group test
                                // above has already parsed this wid, so this parse succeeds as
                                // well.
                                uwid = (wid.toInt() and (1 shl 18).inv()).toString()
                            } catch (e: Exception) {
                                WelderexLogApi.error(
                                    LogTags.TAG,
                                    e.message
                                )
                            }
                        }
                        insideData.uwid = uwid
                    }
                    if (requestGroup == 1) {
                        // Entries in group 1 are flagged for full-text search.
                        suggestion.fullTextSearch = true
                    }
                    groupSuggestions.add(suggestion)
                }
            }
            return groupSuggestions
        }
    }

    /**
     * Reads each id from the word dictionary in list order, skips ids with no entry, and wraps
     * each hit as a type 0 suggestion.
     */
    fun buildSuggestions(uwids: List<String>): java.util.ArrayList<Suggestion> {
        val suggestions: ArrayList<Suggestion> = ArrayList<Suggestion>()
        var sss: Suggestion? = null
        if ("".isNotEmpty()) {
            sss = Suggestion()
            val ssssss: DictWord = DictWord()
            ssssss.setWord("")
            sss.fullText = ""
            sss.type = 2
            sss.insideData = ssssss
        }
        for (uwid in uwids) {
            val dict = WelderexAppLexiconApi.getADict("wys_ehhe_8012.dict")
            val word = DictRepository.reader.readWord<DictWord?>(
                DictWord::class.java,
                gson,
                uwid,
                dict
            )

            if (word == null) continue
            val suggestion = Suggestion()
            if ("".isNotEmpty()) {
                suggestion.fullText = ""
            }
            suggestion.type = 0
            suggestion.insideData = word

            suggestions.add(suggestion)
        }
        //移动匹配的建议项到第一位
        var specialSuggestion: Suggestion? = null
        for (suggestion in suggestions) {
            val cleanWord = suggestion.cleanWord
            if (cleanWord != null && cleanWord.equals("", ignoreCase = true)) {
                specialSuggestion = suggestion
                break
            }
        }
        if (specialSuggestion != null) {
            // Moving the match to index 0 keeps the other entries in their original relative
            // order.
            suggestions.remove(specialSuggestion)
            suggestions.add(0, specialSuggestion)
        }
        if (sss != null) {
            suggestions.add(0, sss)
        }
        return suggestions
    }

    @Volatile
    private var latestRequestId = 0

    fun launchSearch(
        requestId: Int,
        key: String,
        withKeyboard: Boolean,
    ) {
        // Set before launching, so a later call overrides this one even if this lookup finishes
        // last. Calls with ids 1 then 2 publish only the result for 2, and repeating an id lets
        // both results through.
        latestRequestId = requestId
        // Lookups run on the IO dispatcher and results are delivered on the main thread. Only the
        // latest request's result is delivered, so an older lookup finishing last is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            // With the keyboard the search path runs, which includes the assist entry; otherwise
            // the training path runs.
            val result = if (withKeyboard) {
                getSearchSuggestions(this@WordSearchViewModel, key)
            } else {
                getTrainingSuggestions(this@WordSearchViewModel, key)
            }
            withContext(Dispatchers.Main) {
                if (requestId == latestRequestId) {
                    suggestions.value = result ?: ArrayList()
                }
            }
        }
    }

    override fun onCleared() {
        // viewModelScope cancels pending lookups when the model is cleared; this override only
        // adds a log line.
        super.onCleared()
        WelderexLogApi.info(TAG.value, "WordSearchViewModel cache onCleared()")
    }
}
