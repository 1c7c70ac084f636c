/*
 * Collects one lesson's words: first the dictionary words from the parsed memorize JSON, then the
 * stored entries from MemorizeDictStore.listWords, which add words or remove them by uwid. The
 * finished list is posted to wordList, and true is posted to refreshSignal 300 ms later.
 */
package cn.telleto.android.digitize.module.common.dictation.vm

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.MemorizeDictInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import welderex.hub.GsonProvider
import welderex.hub.MemorizeDictStore
import welderex.hub.WordDetailViewModel

import kotlinx.coroutines.delay

internal suspend fun WordDetailViewModel.loadWordList(id: String, base: String) {
    val words = ArrayList<DictWord>()
    val dict = getDictBookModel(id, ".memorize")?.run {
        Gson().fromJson(this, MemorizeDictInfo::class.java)
    }
    dict?.let {
        dict.parentId = base
        dict.list?.let { wordIds ->
            wordIds.forEach { wordId ->
                getDictWordModel(wordId, ".dict")?.run {
                    GsonProvider.gson().fromJson<DictWord>(this, object : TypeToken<DictWord>() {}.type)
                }?.let { w ->
                    w.dictationLessonId = id
                    words.add(w)
                }
            }
        }
    }

    // There is no ProcessedWordsRegistry check here, and stored entries with a null uwid are
    // ignored in both branches.
    MemorizeDictStore.listWords(base, id).forEach { w ->
        if (w.dictationStatus != 3) {
            w.uwid?.let {
                if (it.contains("c")) {
                    // Stored words whose uwid contains "c" are added as they are, keeping their
                    // own dictationLessonId.
                    words.add(w)
                } else {
                    findWordAny(w.uwid)?.let {
                        it.dictationLessonId = id
                        words.add(it)
                    }
                }
            }
        } else {
            // Status 3: drop every collected word with the same uwid
            w.uwid?.let {
                words.removeIf { word -> word.uwid == it }
            }
        }
    }
    wordList.postValue(words)
    // This suspends the coroutine, so the refresh signal is always posted after the list.
    delay(300)
    refreshSignal.postValue(true)
}
