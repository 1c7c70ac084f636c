/*
 * Fills mMemorizeWordUWIDs in two passes. First it adds the uwids listed in a MemorizeDictInfo
 * JSON stored under ".memorize", then it checks each dictation word from DictationRepository. The
 * second pass runs last, so its removals win over the JSON list.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import com.google.gson.Gson

/**
 * 读取 "稍后记" 单词并更新 uwid 集合
 */
suspend fun MemorizeWordHolder.loadMemorizeWords(dict_record_id: String, parentId: String) {
    // 1. 读取 ".memorize" 字段并解析 MemorizeDictInfo
    val md5 = WordAudioViewModel.lookupFieldForType(this, dict_record_id, ".memorize")
    
    var memorizeInfoWords: MemorizeDictInfo? = null
    // With no stored field, the JSON pass is skipped and only the dictation words shape the
    // collection.
    if (null != md5) {
        memorizeInfoWords = Gson().fromJson(md5, MemorizeDictInfo::class.java)
        if (null != memorizeInfoWords) {
            memorizeInfoWords.parentId = parentId
            memorizeInfoWords.list?.let { list ->
                mMemorizeWordUWIDs.addAll(list.toSet())
            }
        }
    }

    // 2. 根据单词的听写状态更新 "稍后记" 单词集合
    val dictWords: ArrayList<DictWord> = DictationRepository.queryDictWords(parentId, dict_record_id)
    for (dictWord in dictWords) {
        // For example, a uwid listed in the JSON whose word has status 3 is removed, while words
        // with any other status are added; words without a uwid are skipped.
        if (dictWord.dictationStatus != 3) {
            dictWord.uwid?.let { mMemorizeWordUWIDs.add(it) }
        } else {
            // 听写状态为 3 时移除【稍后记】
            dictWord.uwid?.let { mMemorizeWordUWIDs.remove(it) }
        }
    }
}
