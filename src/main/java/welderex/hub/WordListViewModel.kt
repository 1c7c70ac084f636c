package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One tab of the review word index: the words of [filterMode] (0 all, 1 unmastered, 2 learning,
 * 3 mastered), laid out by WordIndexLoadTask into [indexHeaders] (the letters of the index bar)
 * and [listItems] (header rows holding their word rows).
 */
class WordListViewModel : WordAudioViewModel() {

    var filterMode: Int = 0

    var words: ArrayList<String>? = null

    val indexHeaders = MutableLiveData<List<String>>()

    val listItems = MutableLiveData<MutableList<MultiItemEntity>>()

    /** Set once the list has been laid out; null before. */
    var isLoaded: Boolean? = null

    /** The host's page type; 8012 opens a tapped word in the word popup instead of the word pages. */
    var pageType: Int = 0
}
