package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row under a book category of the word-book picker: a book ([bookInfo]), or, with
 * [viewType] 102, the "more"/"collapse" row of its section ([expanded] true once all books show).
 */
class StudyCategoryChildBean(
    var viewType: Int = 100,
    var bookInfo: BookInfo? = null,
) : MultiItemEntity {

    var expanded: Boolean = false

    override fun getItemType(): Int = viewType

    /** A book as the picker shows it; [added] is true when it is already in the user's plan. */
    class BookInfo {
        var bookId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var wordCount: Int = 0
        var bookType: Int? = null
        var list: MutableList<String>? = null
        var added: Boolean = false
    }
}
