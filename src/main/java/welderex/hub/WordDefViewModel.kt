/*
 * View model state for a word lookup: the word, pinyin, audio URL, word list, page index, and
 * definitions observable through wordDefs LiveData.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

class WordDefViewModel : BaseViewModel() {
    val wordDefs = MutableLiveData<List<TranslateWordDefInfo>>()
    var word: String? = null
    var pinyin: String? = null
    var audioUrl: String? = null
    var wordList: ArrayList<String>? = null
    var pageIndex = 0

    init {
        lazy(InitialValueProvider)
    }
}
