/*
 * Builds a flat list for each id in lessonIds. It takes the lesson's memorize info from parsed
 * JSON, or from MemorizeDictStore.load if that is missing, then adds the dictionary words not yet
 * in ProcessedWordsRegistry and adjusts them by the stored entries from
 * MemorizeDictStore.listWords. Each lesson appends its header and then its words to wordList, and
 * the total word count is posted to countLive once, at the end.
 */
package cn.telleto.android.digitize.module.common.dictation.vm

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import welderex.hub.DictationFinishViewModel
import welderex.hub.GsonProvider
import welderex.hub.MemorizeDictStore
import welderex.hub.ProcessedWordsRegistry

internal suspend fun DictationFinishViewModel.finishWordList(base: String) {
    var wordCount = 0
    lessonIds.forEach { lessonId ->
        val words = ArrayList<DictWord>()
        val dict = getDictBookModel(lessonId, ".memorize")?.run {
            Gson().fromJson(this, MemorizeDictInfo::class.java)
        }
        // A lesson with neither a JSON model nor a stored copy is skipped and adds no header.
        val wList = if (null == dict) MemorizeDictStore.load(lessonId) else dict
        wList?.let {
            it.parentId = base
            wList.list?.let { wordIds ->
                wordIds.forEach { id ->
                    val key = lessonId + id
                    // Words already present in the registry are skipped
                    if (null == ProcessedWordsRegistry.records[key]) {
                        getDictWordModel(id, ".dict")?.run {
                            GsonProvider.gson().fromJson<DictWord>(this, object : TypeToken<DictWord>() {}.type)
                        }?.let { w ->
                            w.dictationLessonId = lessonId
                            words.add(w)
                        }
                    }
                }
            }

            // Stored entries are applied after the dictionary words, so a status-3 entry can only
            // remove a word already collected: with A and B both of uwid u1, a status-3 entry for
            // u1 removes A and leaves B.
            MemorizeDictStore.listWords(base, lessonId).forEach { w ->
                if (w.dictationStatus != 3) {
                    // This key uses the stored word's own dictationLessonId rather than lessonId.
                    val k = w.dictationLessonId + w.uwid
                    if (null == ProcessedWordsRegistry.records[k]) {
                        if (w.uwid?.contains("c") == true) {
                            w.dictationLessonId = lessonId
                            words.add(w)
                        } else {
                            findWordAny(w.uwid)?.let {
                                it.dictationLessonId = lessonId
                                words.add(it)
                            }
                        }
                    }
                } else {
                    // Status 3: drop the first collected word with the same uwid
                    val iterator = words.iterator()
                    while (iterator.hasNext()) {
                        val wd = iterator.next()
                        if (wd.uwid == w.uwid) {
                            iterator.remove()
                            break
                        }
                    }
                }
            }
            // The header is added even when no words remain, with a wordCount of 0.
            it.wordCount = words.size
            wordList.add(it)
            wordList.addAll(words)
            wordCount += words.size
        }
    }
    countLive.postValue(wordCount)
}
