/*
 * Saves each word's uwid, in list order, with the view model's lang and word.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

class SaveWordsTask(private val words: List<DictWord>, private val wordRepo: WordDetailViewModel) {

    suspend fun run() {
        for (word in words) {
            DictationRepository.saveWord(wordRepo.lang, wordRepo.word, word.uwid)
        }
    }
}
