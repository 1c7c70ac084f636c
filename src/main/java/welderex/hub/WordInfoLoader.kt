/*
 * Loads word info for one word, trying the ".dict" pack first and then the ".bianxi" pack. It
 * posts any result to the repository's word LiveData, and clears the loading flag whether or not
 * anything was found.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BianxiWordInfo

internal class WordInfoLoader(private val repository: DailyRecommendViewModel, private val word: String) {
    fun load() {
        var wordInfo = repository.readJsonWord<BianxiWordInfo?>(
            BianxiWordInfo::class.java,
            word, ".dict", 8215
        )
        // The ".bianxi" lookup runs only when the ".dict" lookup returned null.
        if (wordInfo == null) {
            wordInfo = repository.readJsonWord<BianxiWordInfo?>(
                BianxiWordInfo::class.java, word,
                ".bianxi", 8215
            )
        }
        if (wordInfo != null) {
            val liveData = repository.wordInfoLiveData
            // A null word LiveData drops the result without an error.
            if (liveData != null) {
                liveData.postValue(wordInfo)
            }
        }
        // This runs even when neither lookup found the word, so the loading flag is always
        // cleared.
        repository.loadingLiveData.postValue(false)
    }
}
