package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The word-book picker of the memorize plan: the book categories ([sections], one per book
 * structure, each showing its first three books) and the user's review plans.
 */
class MemorizeSelectionViewModel : ViewModel() {

    /** The categories as the list shows them, in book-structure order. */
    var sections: ArrayList<MultiItemEntity>? = null

    val sectionsLive = MutableLiveData<ArrayList<MultiItemEntity>>()

    /** Reads the categories (off the main thread) and marks the books already in a plan. */
    fun loadSections() {
        val planned = getReviewCategories().mapNotNull { it.indexkey }.toSet()
        val list = ArrayList<MultiItemEntity>()
        for (structure in DatabaseApi.database.bookStructures()) {
            val section = StudyCategorySectionBean.createByBookStructure(structure)
            section.allChildren.forEach { child ->
                child.bookInfo?.let { it.added = it.bookId in planned }
            }
            list.add(section.createCategoryWithMore(3))
        }
        sections = list
        sectionsLive.postValue(list)
    }

    /** The user's review plans. */
    fun getReviewCategories(): List<ReviewCategoryChildBean> = DBReviewApi.getReviewSourceList()
}
