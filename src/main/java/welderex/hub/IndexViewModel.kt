package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info

/**
 * The word index screens (WordIndexV5ListFragment, WordIndexV5MarksFragment): the index chosen
 * ([keyword]), its headings ([indexList], the side list) and the words of the open heading
 * ([childItems], the content list), and the user's bookmarks ([marks]).
 */
class IndexViewModel : BaseViewModel() {

    /** The index shown: "<kind>_<key>" parts joined by "_"; the last part names it. */
    val keyword = MutableLiveData<String>()

    /** The index name the loader matches pack entries by ("wys_ehhe-<name>..."). */
    val indexName: MutableLiveData<String> get() = keyword

    @JvmField
    val listToolbarConfig = MutableLiveData<BaseToolbarConfig>()
    val toolbarConfig: MutableLiveData<BaseToolbarConfig> get() = listToolbarConfig
    @JvmField
    val marksToolbarConfig = MutableLiveData<BaseToolbarConfig>()

    /** Headings of the index (the side list). */
    @JvmField
    val sidebarListData = MutableLiveData<List<WordIndexV5Info>>()
    val indexList: MutableLiveData<List<WordIndexV5Info>> get() = sidebarListData

    /** Words of the open heading (the content list). */
    @JvmField
    val wordsListData = MutableLiveData<List<WordIndexV5Info>>()
    val childItems: MutableLiveData<List<WordIndexV5Info>> get() = wordsListData

    val indexLoaded = MutableLiveData<Boolean>()

    /** Posted to bring both lists back to their first row. */
    val scrollToTop = MutableLiveData<Boolean>()

    val marks = MutableLiveData<List<IndexTagInfo>>()

    /** The bookmark rows (the marks list), each with its JSON and the parsed mark. */
    @JvmField
    val indexTagDatas = MutableLiveData<List<UserTagInfo<IndexTagInfo>>>()

    /** The index pack the headings are read from ("<id>.index"): the app's dictionary. */
    fun currentIndexId(): String = "wys_ehhe_8215"

    /** The display title of an index key: its last "_" part. */
    fun parseTitle(key: String?): String? =
        if (key == null) null else AudioAssets.instance.nameOfV2(key.substringAfterLast('_'))

    /** The uwids listed under "[name][ext]" in the dictionary 8215. */
    fun asyncQueryListForType(name: String?, ext: String): List<String>? =
        DictRepository.loadIds(name, ext, "8215")

    /** Reads the headings of [keyword]'s index into [indexList] (see the top-level loadWordIndex). */
    suspend fun loadWordIndex() {
        welderex.hub.loadWordIndex(this)
        scrollToTop.postValue(true)
    }

    /** Reads the user's bookmarks into [marks]. */
    fun loadMarks() {
        val tags = BookmarkManager.loadTags(0)
        indexTagDatas.postValue(tags)
        marks.postValue(tags.mapNotNull { it.data })
    }

    /** Flips the bookmark state of [info] after it was written or deleted. */
    fun updateMarkState(info: WordIndexV5Info) {
        info.marked.set(!info.marked.get())
    }

    /** The word of [info], read from the dictionary the first time. */
    fun wordOf(info: WordIndexV5Info): DictWord? {
        if (info.dictWord == null && !info.uwid.isNullOrEmpty()) {
            info.dictWord = WordLookup.findWordAny(info.uwid, 0)
            info.marked.set(BookmarkManager.loadMarks(0).any { it.uwid == info.uwid })
        }
        return info.dictWord
    }
}
