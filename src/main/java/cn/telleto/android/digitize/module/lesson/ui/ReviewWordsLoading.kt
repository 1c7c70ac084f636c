package cn.telleto.android.digitize.module.lesson.ui

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.DictEntryReader
import welderex.hub.ReviewWordsViewModel

/**
 * Reads the review words from the dictionary one by one, reporting progress (0..100) to [model]
 * and finishing it when all are read.
 */
suspend fun loadWordsForList(words: List<String>, model: ReviewWordsViewModel, activity: Activity) {
    withContext(Dispatchers.IO) {
        val total = words.size
        words.forEachIndexed { index, uwid ->
            if (activity.isFinishing) return@withContext
            DictEntryReader.word(uwid)
            model.loadProgress.postValue((index + 1) * 100 / total)
        }
    }
    model.finishLoading()
}

/** The same for a book made of other books: the words of every sub book. */
suspend fun loadWordsForBooks(bookWords: Map<String, List<String>>, model: ReviewWordsViewModel) {
    withContext(Dispatchers.IO) {
        val words = LinkedHashSet<String>()
        bookWords.values.forEach { words.addAll(it) }
        val total = words.size
        words.forEachIndexed { index, uwid ->
            DictEntryReader.word(uwid)
            model.loadProgress.postValue((index + 1) * 100 / total)
        }
    }
    model.finishLoading()
}
