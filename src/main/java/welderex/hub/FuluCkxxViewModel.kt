package welderex.hub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.fulu.vm.loadFuluIndexKey
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluCkxxData
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Reference-info (参考信息) list of one page: the page's ".fulu" key ([currentKeyLive], read from
 * json/fulu_index.json by the page index), its rows ([ckxxItems]) and its category names
 * ([categoryKeys], the quick index bar's letters).
 */
open class FuluCkxxViewModel : WordAudioViewModel() {
    val gson: Gson = GsonProvider.getGson()

    val currentKeyLive = MutableLiveData<String?>()

    /** The key of the page, as the index loader sets it. */
    val indexIdLiveData: MutableLiveData<String?> get() = currentKeyLive

    val categoryKeys = MutableLiveData<List<String>>()

    val indexHeaders: LiveData<List<String>> get() = categoryKeys

    val ckxxItems = MutableLiveData<List<FuluCkxxData>>()

    /** Rows of the list [key], only those matching [keyword] when it is not empty. */
    fun loadFuluCkxxList(keyword: String?, key: String) {
        FuluCkxxLoader(this, keyword, key).load()
    }

    /** Looks up the key of page [index]; it arrives through [currentKeyLive]. */
    fun getFuluIndexKey(index: Int) {
        viewModelScope.launch { loadFuluIndexKey(index) }
    }
}

/** A search of the reference-info screen: the page it was typed on and the text. */
typealias SearchQuery = Pair<Int, String>

/**
 * The reference-info screen's own view model (activity scope): the search typed in the toolbar
 * ([searchKeyword], also read by each page as [scrollKeyLive]) and the toolbar.
 */
class FuluCkxxIndexViewModel : FuluCkxxViewModel() {
    val searchKeyword = MutableLiveData<SearchQuery>()

    val scrollKeyLive: LiveData<SearchQuery> get() = searchKeyword

    val showSearchResult = MutableLiveData(false)

    val toolbarConfig = MutableLiveData(BaseToolbarConfig())
}
