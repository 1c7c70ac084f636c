/*
 * Holds a lesson's memorize records and builds each record's word list and short description.
 * getMemorizeInfo loads a record by id into memorizeCache on first use. When forced, or when the
 * record's desc is empty, it then refreshes the record through updateDesc. updateDesc changes the
 * record in place: it syncs list with the lesson words' statuses, filters list into selectList,
 * then joins the words into desc.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.DictationStatistical
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

class DictationLessonViewModel : WordAudioViewModel() {

    var parentId: String? = null
    var selectedId: String? = null
        set(value) {
            field = value
        }
    val wordIdsLive = MutableLiveData<List<String>>()

    val wordIds = ArrayList<String>()

    var memorizeInfos: MutableList<MemorizeDictInfo> = ArrayList()

    /**
     * Filled by getMemorizeInfo; the nullable key lets a null id be cached too.
     */
    val memorizeCache = LinkedHashMap<String?, MemorizeDictInfo>()

    val statisticsLive = MutableLiveData<DictationStatistical>()

    val memorizeInfoLive = MutableLiveData<MemorizeDictInfo>()

    fun updateDesc(item: MemorizeDictInfo?) {
        if (item == null) {
            return
        }
        if (item.list == null) {
            item.list = arrayListOf()
        }

        // Each lesson word with status 3 is removed from list; any other status adds its uwid
        // once, so repeated calls never create duplicates.
        val wordList = queryLessonWords(parentId, item.id)
        wordList.forEach {
            WelderexLogApi.info(
                WordAudioViewModel.tag,
                "getDictationLessonWord() id = ${item.id} uwid = ${it.uwid} word = ${it.word} " +
                        "word.status = ${it.dictationStatus} " +
                        "item.list = ${item.list?.size}"
            )
            it.uwid?.let { uwid ->
                when (it.dictationStatus) {
                    3 -> {
                        item.list?.remove(uwid)
                    }

                    else -> {
                        if (item.list?.contains(uwid) == false) {
                            item.list?.add(uwid)
                        }
                    }
                }
            }
        }

        // A uwid is left out when doNotProcessUwids has an entry for the record id joined with the
        // uwid, e.g. "12" + "c7" gives key "12c7".
        item.selectList = item.list?.filterTo(ArrayList<String>()) { uwid ->
            doNotProcessUwids[(item.id + uwid)] == null
        }

        // Joins the selected words with "、" until the text reaches 30 characters.
        val sb = StringBuilder()
        val selectList = item.selectList
        if (selectList != null) {
            for (uwid in selectList) {
                // Uwids containing "c" take their word from this lesson's word list. Others read a
                // DictWord JSON stored under the uwid and ".dict", and add nothing when it is
                // absent or has no word.
                if (uwid.contains("c")) {
                    wordList.firstOrNull {
                        it.uwid == uwid
                    }?.word?.also {
                        sb.append(it)
                    }
                } else {
                    sb.append(
                        sharedGson().fromJson<DictWord>(
                            queryInfo(uwid, ".dict") ?: "", object : TypeToken<DictWord>() {}.type
                        )?.word ?: ""
                    )
                }
                // The length is checked after the word is added, so desc can pass 30: at 28
                // characters a 5-letter word gives 33 and the loop stops.
                if (sb.length < 30) {
                    if (!sb.endsWith("、")) {
                        sb.append("、")
                    }
                } else {
                    break
                }
            }
        }
        // Drops the trailing separator, e.g. "apple、pear、" becomes "apple、pear".
        if (sb.endsWith("、")) {
            item.desc = sb.substring(0, sb.length - 1)
        } else {
            item.desc = sb.toString()
        }
    }

    fun getMemorizeInfo(id: String?, isForced: Boolean): MemorizeDictInfo? {
        if (memorizeCache[id] == null) {
            val data = lookupFieldForType(id, ".memorize")
            if (data != null) {
                associatingJsonDatabaseRegistry.jsonParser()
                Gson().fromJson(data, MemorizeDictInfo::class.java)?.also { item ->
                    memorizeCache[id] = item
                    item.parentId = parentId
                }
            }
        }
        val item = memorizeCache[id]
        // The cached record is refreshed in place, so the returned object is the cache entry
        // itself; an id with no stored record returns null.
        if (isForced || item?.desc.isNullOrEmpty()) {
            updateDesc(item)
        } else {
            return item
        }
        return item
    }

}
