/*
 * Prepares a dictation run. For each lesson id it gathers the unprocessed dictionary words from
 * the memorize info (parsed JSON, else MemorizeDictStore.load), then applies the stored entries
 * from MemorizeDictStore.listWords, which add or remove words by uwid. Lessons that yield words
 * append a header plus their words to wordReservedList, the words alone to wordList, and the id to
 * history. After all lessons, playState and stateLive are set to 100, the play toolbar config is
 * posted, and playNextWord runs.
 */
package cn.telleto.android.digitize.module.common.dictation.vm

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import welderex.hub.DictationViewModel
import welderex.hub.GsonProvider
import welderex.hub.MemorizeDictStore
import welderex.hub.ProcessedWordsRegistry

internal suspend fun DictationViewModel.playWordList(
    ids: ArrayList<String>?,
    base: String,
) {
    // A null ids list collects nothing, but the play state is still set and playNextWord is still
    // called.
    ids?.forEach { id ->
        val words = ArrayList<DictWord>()
        val dict = getDictBookModel(id, ".memorize")?.run {
            Gson().fromJson(this, MemorizeDictInfo::class.java)
        }
        val wList = if (null == dict) MemorizeDictStore.load(id) else dict
        wList?.let {
            it.parentId = base
            wList.list?.let { wordIds ->
                wordIds.forEach { wordId ->
                    val key = id + wordId
                    // Words already present in the registry are skipped
                    if (null == ProcessedWordsRegistry.records[key]) {
                        getDictWordModel(wordId, ".dict")?.run {
                            GsonProvider.gson().fromJson<DictWord>(this, object : TypeToken<DictWord>() {}.type)
                        }?.let { w ->
                            w.dictationLessonId = id
                            words.add(w)
                        }
                    }
                }
            }
            MemorizeDictStore.listWords(base, id).forEach { w ->
                if (w.dictationStatus != 3) {
                    // The key uses the loop's id, so each uwid is checked separately for each
                    // lesson.
                    val k = id + w.uwid
                    if (null == ProcessedWordsRegistry.records[k]) {
                        if (w.uwid?.contains("c") == true) {
                            w.dictationLessonId = id
                            words.add(w)
                        } else {
                            findWordAny(w.uwid)?.let {
                                it.dictationLessonId = id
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
            // Lessons that end up empty, including ones where status-3 entries removed every word,
            // add no header and no history entry.
            if (words.isNotEmpty()) {
                it.wordCount = words.size
                wordReservedList.add(it)
                wordReservedList.addAll(words)
                wordList.addAll(words)
                history.add(id)
            }
        }
    }
    // This is set directly, so it already holds 100 when playNextWord runs; stateLive only
    // receives the value through a post.
    playState = 100
    stateLive.postValue(100)
    toolbarConfigLive.postValue(toolbarPlayConfigState.value)
    playNextWord()
}
