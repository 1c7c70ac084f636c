/*
 * Builds the grouped word index for a FuluContentInfo on the IO dispatcher and publishes it
 * through LiveData. loadContent can first fetch server phrase suggestions, then asks
 * buildIndexEntries for one group under the content id or, if that yields nothing, one group per
 * letter A to Z. It then marks the first ten words free and posts the flat list together with the
 * group titles. Each group is a header item (viewType 0) followed by its word items (viewType 1).
 */
package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 副录视图构造对象.
 */
class FuluIndexViewModel : WordAudioViewModel() {

    /**
     * Flat list of header and word items in display order.
     */
    val fuluIndexList = MutableLiveData<List<FuluIndexInfo>>()

    /**
     * Receives the titles of the groups that produced entries (the content title, or the matching
     * letters), not the phrase suggestions held in loadContent's local list of the same name.
     */
    val suggestList = MutableLiveData<List<String>>()

    val loadingState = ObservableBoolean(false)

    @Synchronized
    fun loadContent(contentInfo: FuluContentInfo, filter: String, isApply: Boolean?) {
        // The body runs on Dispatchers.IO, so results are delivered with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val suggestList = arrayListOf<String>()
            val indexTitles = arrayListOf<String>()
            val labelList = arrayListOf<FuluIndexInfo>()
            // Suggestions are fetched only when isApply is true and filter is non-empty, and only
            // the first sector's content is used. A null anywhere in the response chain leaves the
            // list empty, which buildIndexEntries treats as no restriction.
            if (isApply == true && filter.isNotEmpty()) {
                val suggestBean = NetworkApi.getPhraseList(filter)
                suggestBean?.data?.pvt?.firstOrNull()?.content?.let { firstSector ->
                    suggestList.addAll(firstSector)
                }
            }
            val indexEntities = buildIndexEntries(contentInfo.id, contentInfo.title, filter, suggestList)
            if (indexEntities.isNotEmpty()) {
                indexTitles.add(contentInfo.title)
                labelList.addAll(indexEntities)
            } else {
                // Reached only when the content id itself yields no entries. Each non-empty letter
                // key becomes its own group; for id "f1" the keys tried are "f1_A", "f1_B" and so
                // on.
                for (char in 'A'..'Z') {
                    val labelId = contentInfo.id + "_" + char
                    val labelInfos = buildIndexEntries(labelId, char.toString(), filter, suggestList)
                    if (labelInfos.isNotEmpty()) {
                        indexTitles.add(char.toString())
                        labelList.addAll(labelInfos)
                    }
                }
            }
            // 前10个词条免费
            var freeCount = 0
            labelList.forEach {
                if (it.viewType == 1) {
                    // The post-increment compares the old count, so word items 0 through 9 across
                    // all groups become free and the eleventh word (which sees 10) does not.
                    // Headers are not counted.
                    if (freeCount++ <= 9) {
                        it.isFree = true
                    }
                }
            }
            // With exactly one group its header is dropped, leaving only word items; two or more
            // groups keep all headers.
            if (labelList.count { it.viewType == 0 } == 1) {
                labelList.removeAll { it.viewType == 0 }
            }
            this@FuluIndexViewModel.suggestList.postValue(indexTitles)
            fuluIndexList.postValue(labelList)
        }
    }

    /**
     * Returns one header followed by its word items for a single index key, or an empty list when
     * no word survives.
     */
    fun buildIndexEntries(key: String?, title:String?, filters: String?, suggestList: List<String>?): ArrayList<FuluIndexInfo> {
        val indexInfoList = arrayListOf<FuluIndexInfo>()
        val parentInfo = FuluIndexInfo()
        val labelList = arrayListOf<String>()
        // Words are read under the key prefixed with "r_", e.g. "r_f1_A" for a letter group.
        val wordList = queryList("r_$key", ".sugg", "8215")
        if (suggestList.isNullOrEmpty()) {
            wordList?.let { labelList.addAll(it) }
        } else {
            // intersect keeps wordList's order, drops duplicates and drops every word not in the
            // suggestions.
            wordList?.let { labelList.addAll(it.intersect(suggestList)) }
        }
        parentInfo.indexParentKey = key
        parentInfo.name = title
        // 0为分组标题项, 1为词条项
        parentInfo.viewType = 0
        if (labelList.isNotEmpty()) {
            // Set from the unfiltered count here and overwritten with the filtered count at the
            // end.
            parentInfo.childCount = labelList.size
            indexInfoList.add(parentInfo)
            var indexes: List<FuluIndexInfo> = labelList.mapTo(arrayListOf<FuluIndexInfo>()) {
                val labelInfo = FuluIndexInfo()
                // Word details are loaded only when a text filter is given, because only the
                // filter reads their key, so unfiltered entries leave bianxiWord unset. The
                // .bianxi file is tried first, then .dict.
                if (!filters.isNullOrEmpty()) {
                    var wordInfo = readJsonWord(BianxiWordInfo::class.java, it, ".bianxi", 8215)
                    if (wordInfo == null) {
                        wordInfo = readJsonWord(BianxiWordInfo::class.java, it, ".dict", 8215)
                    }
                    labelInfo.bianxiWord = wordInfo
                }
                labelInfo.uwid = it
                labelInfo.indexParentKey = key
                labelInfo.viewType = 1
                labelInfo
            }
            //如果用户有所选取，则须在这里进行过滤.
            if (!filters.isNullOrEmpty()) {
                // A word passes when its key, with "·" removed and lowercased, contains the filter
                // ignoring case: key "Ab·c" becomes "abc" and matches filter "BC". Entries without
                // a key are dropped.
                indexes = indexes.filter {
                    val key = it.bianxiWord?.key
                    if (key.isNullOrEmpty()) {
                        return@filter false
                    }
                    return@filter key.replace("·", "").lowercase().contains(filters, true)
                }
                if (indexes.isEmpty()) {
                    // Clearing also removes the header, so a group with no matches vanishes
                    // instead of showing an empty heading.
                    indexInfoList.clear()
                } else {
                    indexInfoList.addAll(indexes)
                }
            } else {
                indexInfoList.addAll(indexes)
            }
            // After a clear there is no header and the empty list is returned.
            val firstOr = indexInfoList.firstOrNull { it.viewType == 0 } ?: return indexInfoList
            firstOr.childCount = indexes.size
        }
        return indexInfoList
    }
}
