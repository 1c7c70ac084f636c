package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A book category of the word-book picker (item type 101) holding its books; the picker shows
 * the first few with a "more" row ([createCategoryWithMore]) or all with a "collapse" row
 * ([showAllChild]).
 */
class StudyCategorySectionBean(
    var category: String? = null,
    /** Every book of the category, whatever is shown. */
    var allChildren: List<StudyCategoryChildBean> = emptyList(),
) : AbstractExpandableItem<StudyCategoryChildBean>(), MultiItemEntity {

    override fun getItemType(): Int = 101

    override fun getLevel(): Int = 0

    /** This category showing its first [count] books and, when there are more, a "more" row. */
    fun createCategoryWithMore(count: Int): StudyCategorySectionBean {
        val shown = ArrayList(allChildren.take(count))
        if (allChildren.size > count) shown.add(StudyCategoryChildBean(102).apply { expanded = false })
        subItems = shown
        return this
    }

    /** This category showing all its books and a "collapse" row. */
    fun showAllChild(): StudyCategorySectionBean {
        val shown = ArrayList(allChildren)
        shown.add(StudyCategoryChildBean(102).apply { expanded = true })
        subItems = shown
        return this
    }

    companion object {
        /** The category of the book structure [structure]: its title and the books it lists. */
        fun createByBookStructure(structure: StudyBookEntity): StudyCategorySectionBean {
            val children = structure.list.orEmpty().mapNotNull { id ->
                DatabaseApi.database.findBook(id)?.let { book ->
                    StudyCategoryChildBean(100, StudyCategoryChildBean.BookInfo().apply {
                        bookId = book.bookId
                        title = book.title
                        wordCount = book.wordCount
                        bookType = book.bookType
                        list = book.list?.toMutableList()
                    })
                }
            }
            return StudyCategorySectionBean(structure.title, children).apply { subItems = ArrayList(children) }
        }
    }
}
