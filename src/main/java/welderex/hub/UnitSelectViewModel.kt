package welderex.hub

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity

import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.BookUnitWordHeadInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppLexiconApi
import java.util.LinkedHashMap

class UnitSelectViewModel : WordAudioViewModel() {
    var selectedId: String? = null
    /**
     * LinkedHashMap keeps insertion order, so both maps iterate in the order entries were put in.
     */
    val unitMap = LinkedHashMap<String, Any>()
    val itemCache = LinkedHashMap<String, Any>()
    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()
    var selectUnitDtype: String by PropertyDelegate("131", "3242-kcb01-kcc01")

    // ---- school-book word list (SchoolBookWordsFragment, BookWordsAdapter, PronounceAdapter) ----

    /** The book whose words were loaded last (loadBookWords). */
    var bookId: String? = null

    /** Words already read from the dictionary, by uwid. */
    val wordCache = HashMap<String, DictWord?>()

    /** The word rows of each unit, by unit name, in catalog order. */
    val unit2wordMap = LinkedHashMap<String?, MutableList<BookUnitWordChildInfo>>()

    /** The word dictionary the rows read their words from. */
    fun currentLexicon(): String = "8215"

    /** The entry [key] of the package "wys_ehhe_[gtype][ext]" read as [clazz]; null when missing. */
    fun <T> loadEntry(clazz: Class<T>, key: String?, ext: String, gtype: String): T? =
        DictRepository.query(clazz, GsonProvider.gson(), key, WelderexAppLexiconApi.getADict("wys_ehhe_$gtype$ext"))

    /**
     * Reads the units of book [bookId] from its catalog and the words of each unit from the
     * unit's index ("[bookId]-<unit index>.index"), then posts a header row per unit followed by
     * its word rows. Runs on the caller's thread.
     */
    fun loadBookWords(bookId: String) {
        this.bookId = bookId
        val units = LinkedHashMap<String?, MutableList<BookUnitWordChildInfo>>()
        val items = ArrayList<MultiItemEntity>()
        DatabaseApi.bookRepo.getBook(bookId)?.course.orEmpty().forEach { course ->
            val words = DictRepository.store.loadIndexWords("$bookId-${course.index}", ".index", currentLexicon())
            val children = words.orEmpty().map { BookUnitWordChildInfo(it, course.name) }.toMutableList()
            units[course.name] = children
            items.add(BookUnitWordHeadInfo(course.name))
            items.addAll(children)
        }
        unit2wordMap.clear()
        unit2wordMap.putAll(units)
        itemsLiveData.postValue(items)
    }
}
