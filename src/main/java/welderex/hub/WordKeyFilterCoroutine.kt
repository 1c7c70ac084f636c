/*
 * Builds a coroutine block that looks up word and maps each daily source entry to "8012" after
 * calling toInt() on it, which throws on non-numeric entries. It keeps the entries found among the
 * dictionary keys and calls back with the first one.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope

fun filterWordKeys(callback: (word: String) -> Unit, repository: DailyWordViewModel, word: String): suspend CoroutineScope.() -> Unit = {
    repository.findWordAny(word).let {
        val dictWordKeys = it?.dictionary?.keys
        val dailyEnglishWordSourceSet = ArrayList(repository.dailyEnglishWordSourceSet)
        val dailyEnglishWordSourceSet2 = dailyEnglishWordSourceSet.map {
            it.toInt()
            "8012"
        }.toCollection(ArrayList())
        if (dictWordKeys != null) {
            dailyEnglishWordSourceSet2.retainAll(dictWordKeys)
        }
        callback(dailyEnglishWordSourceSet2.first())
    }
}
