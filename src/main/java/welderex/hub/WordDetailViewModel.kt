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
}
