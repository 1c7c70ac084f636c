package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State the word-index pages share: the index settings (the book index 302 under "052", the
 * dictionary indexes under "054", as WordIndexViewModel reads them), the book grid of the drop
 * panel, and the name and first entry of the index shown.
 */
class ListSharedViewModel : ViewModel() {
    private var bookSettingJson: String by PreferenceDelegate("052", "")
    private var dictSettingJson: String by PreferenceDelegate("054", "")

    /** The rows of the book grid: each category followed by the books it shows. */
    val bookList = MutableLiveData<List<MultiItemEntity>>()

    val indexNameLiveData = MutableLiveData<String?>()
    val firstUwidLiveData = MutableLiveData<String?>()

    /** The stored setting of the index [indexType]; a blank or unreadable one gives a new setting. */
    fun loadIndexSetting(indexType: Int): IndexSettingInfo {
        val json = if (indexType == 302) bookSettingJson else dictSettingJson
        if (json.isBlank()) return IndexSettingInfo(indexType)
        return try {
            GsonProvider.getGson().fromJson(json, IndexSettingInfo::class.java) ?: IndexSettingInfo(indexType)
        } catch (e: Exception) {
            IndexSettingInfo(indexType)
        }
    }

    fun saveIndexSetting(setting: IndexSettingInfo) {
        val json = GsonProvider.getGson().toJson(setting)
        if (setting.indexType == 302) bookSettingJson = json else dictSettingJson = json
    }

    fun findBook(bookId: String?): StudyBookEntity? = DatabaseApi.findBook(bookId)

    /**
     * Loads the book grid: every book category with its first [shownPerCategory] books and a
     * "more" row, or all its books when [showAll]. [bookId] and [indexType] name the index the
     * grid chooses a book for.
     */
    fun loadWords(bookId: String?, indexType: Int, shownPerCategory: Int, showAll: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = ArrayList<MultiItemEntity>()
            DatabaseApi.database.bookStructures().forEach { structure ->
                val section = StudyCategorySectionBean.createByBookStructure(structure)
                if (showAll) section.showAllChild() else section.createCategoryWithMore(shownPerCategory)
                rows.add(section)
                section.subItems?.let { rows.addAll(it) }
            }
            bookList.postValue(rows)
        }
    }
}
