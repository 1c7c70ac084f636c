package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * Words of a review source split by learning state, for the review word index and its tabs;
 * [loadProgress] (0..100) and [loadResult] report the loading of the words.
 */
class ReviewWordsViewModel : ViewModel(), FailureHandler {

    /** Sub book title to its words, for a book made of other books. */
    var bookWordMap: LinkedHashMap<String, List<String>>? = null

    var wordList: MutableList<String>? = null
    var studiedWords: ArrayList<String>? = null
    var masteredWords: ArrayList<String>? = null
    var reviewingWords: ArrayList<String>? = null
    val todayWords = LinkedHashSet<String>()

    val loadProgress = MutableLiveData<Int>()
    val loadResult = MutableLiveData<Boolean>()

    /** The dictionary the words are read from. */
    fun getFilterKey(): Int = WelderexAppEnvApi.getAtypeId()

    fun finishLoading() {
        loadProgress.postValue(100)
        loadResult.postValue(true)
    }

    /** A load that ended, failed or not, shows what is there. */
    override fun handleFailure() = finishLoading()

    /** All the source's words (the word index's "all" tab). */
    val allWords: List<String>? get() = wordList

    /** Words not yet studied ("unmastered" tab). */
    val unmasteredWords: List<String>?
        get() = wordList?.let { all -> val studied = studiedWords.orEmpty().toHashSet(); all.filter { it !in studied } }

    /** Words under review ("learning" tab). */
    val learningWords: List<String>? get() = reviewingWords

    /** Words already looked up for the word index, by uwid. */
    val wordCache = HashMap<String, cn.telleto.android.digitize.pojo.DictWord?>()
}
