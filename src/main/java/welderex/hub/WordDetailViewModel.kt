package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord

/**
 * ViewModel for the word detail screen, holding the current word, language,
 * toolbar configuration, a refresh signal and the list of [DictWord] results.
 */
internal class WordDetailViewModel : BaseViewModel() {

    var word: String? = null
    var lang: String? = null

    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
    /**
     * Typed Any, so any posted value works; observers only learn that a value was set.
     */
    val refreshSignal = MutableLiveData<Any>()
    val wordList = MutableLiveData<List<DictWord>>()

    /** Record "[id][ext]" of the installed dictionary as JSON text. */
    fun getDictBookModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun getDictWordModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    /** The word [uwid] of any installed dictionary; null when none has it. */
    fun findWordAny(uwid: String?): DictWord? = DictEntryReader.word(uwid)
}
