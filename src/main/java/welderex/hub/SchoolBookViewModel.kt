package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi

class SchoolBookViewModel : BaseViewModel() {
    val appType: IntHolder = IntHolder(-1)
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
    /**
     * The unit default extends the book default with "-kcc01", so the two defaults stay
     * consistent.
     */
    var appTypeDtype by PreferenceSetting("095", 8215)
    var selectBookDtype by PreferenceSetting("130", "3242-kcb01")
    var selectUnitDtype by PreferenceSetting("131", "3242-kcb01-kcc01")
    var hasSelect by PreferenceSetting("132", false)

    var selectBookId: String? = null

    /**
     * The book map is loaded from the database on first access only and then reused.
     */
    val bookMap by lazy {
        DatabaseApi.loadBookMap()
    }

    val bookListLiveData = MutableLiveData<List<StudyBookEntity>?>()
    val dictListLiveData = MutableLiveData<List<MemorizeDictInfo>?>()

    var selectionMade = false

    /** Index of the book version chosen in the version sheet. */
    val selectedVersion = androidx.databinding.ObservableInt(0)

    /**
     * Books of the dictation shelf: the installed books grouped by title, each holding the ids of
     * its versions; the group that holds [selectedId] is marked added. Posted on [dictListLiveData].
     */
    fun getBooks(selectedId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val groups = LinkedHashMap<String, MemorizeDictInfo>()
            val books = DatabaseApi.loadBookMap().values
            // a structure's top entry and the units its books list are not shelf books
            val roots = DatabaseApi.bookStructures().map { it.bookId }.toSet()
            val units = books.filter { it.bookId !in roots }.flatMap { it.list.orEmpty() }.toSet()
            books.filter { it.bookId !in roots && it.bookId !in units }.sortedBy { it.bookId }.forEach { book ->
                val id = book.bookId ?: return@forEach
                val info = groups.getOrPut(book.title ?: id) {
                    MemorizeDictInfo().apply {
                        title = book.title
                        subtitle = book.subtitle
                        list = ArrayList()
                    }
                }
                info.list?.add(id)
                if (id == selectedId) info.added = true
            }
            dictListLiveData.postValue(groups.values.toList())
        }
    }

    /** The versions of the shelf book last tapped, listed by the version sheet. */
    val bookVersions = MutableLiveData<List<StudyBookEntity>>()

    /**
     * Looks up the books [ids] (the versions of one shelf book) and hands them to [callback] on the
     * main thread; the version whose id is [selectedId] becomes [selectedVersion], else the first.
     */
    fun loadBookVersions(ids: List<String>, selectedId: String?, callback: (List<StudyBookEntity>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val map = bookMap
            val versions = ids.mapNotNull { map[it] }
            withContext(Dispatchers.Main) {
                bookVersions.value = versions
                selectedVersion.set(versions.indexOfFirst { it.bookId == selectedId }.coerceAtLeast(0))
                callback(versions)
            }
        }
    }

    /** Set by the unit list screen (UnitListActivity): the units page opens for [bookRootId]. */
    var unitListMode = false
    var bookRootId: String? = null

    /** The book the units page opens when none is chosen: the unit list's root book, else the stored book. */
    val defaultSelection: String?
        get() = bookRootId ?: selectBookDtype
}
