/*
 * Binds a sectioned book list for a RecyclerView whose rows are multi-type entities: section
 * titles, book rows, custom-cover book rows and an expand/collapse row. The type codes registered
 * in init pick each row's layout, and convert switches on the same codes to fill it. Both kinds of
 * book row use one selection rule, which combines selectedBookId with the book's added flag, and
 * updateSelectState draws the result.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.log.api.WelderexLogApi
import java.util.ArrayList

class MemorizeColumnAdapter(list: ArrayList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * convert reads this on every bind. A book matches when its id equals this value or appears
     * anywhere inside it, so "12/34" marks both book "12" and book "34".
     */
    var selectedBookId: String? = null

    /**
     * Codes 100 and 103 to 106 share the plain book layout. Code 101 is the section header, 107
     * uses the own-cover layout, and 102 is the more/collapse row.
     */
    init {
        addItemType(101, R.layout.memorize_word_column_item_title_layout)
        addItemType(100, R.layout.memorize_word_column_item_layout)

        addItemType(103, R.layout.memorize_word_column_item_layout)
        addItemType(105, R.layout.memorize_word_column_item_layout)
        addItemType(104, R.layout.memorize_word_column_item_layout)
        addItemType(106, R.layout.memorize_word_column_item_layout)

        addItemType(107, R.layout.memorize_word_column_item_own_cover_layout)
        addItemType(102, R.layout.memorize_word_column_item_more_layout)
    }

    /**
     * update item sate for single selection scene
     * @param helper
     * @param selected
     */
    fun updateSelectState(helper: BaseViewHolder, selected: Boolean) {
        // The selector icon is hidden in both states, so iv_book_selected is the only indicator.
        // It is shown with the selection drawable when selected and hidden otherwise.
        if (selected) {
            helper.itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
            helper.setVisible(R.id.iv_book_selected, true)
            helper.setImageResource(R.id.iv_book_selected, R.drawable.le_ic_selection)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
            helper.setVisible(R.id.iv_book_selected, false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // A null item leaves the recycled view untouched, so it keeps whatever the previous
        // binding set.
        if (item == null) {
            return
        }
        // This switches on the codes registered in init. Any code not listed here, including 100
        // and 103 to 106, falls to the generic book branch.
        when (item.itemType) {
            101 -> {
                val titleBean = item as? StudyCategorySectionBean
                helper.setText(R.id.head_title, titleBean?.category)
            }
            102 -> {
                // Unlike the other branches this is a hard cast, so a type-102 row that is not a
                // StudyCategoryChildBean throws here.
                val moreBean = item as StudyCategoryChildBean
                helper.setText(R.id.head_title, if (moreBean.expanded) mContext.getString(R.string.collapse) else mContext.getString(R.string.more))
                // 预设旋转角度均为0，当点击状态为展开时，转给成180
                helper.getView<ImageView>(R.id.arrow_iv).rotation = if (moreBean.expanded) 180f else 0f
            }
            107 -> {
                val customCoverBean = item as? StudyCategoryChildBean
                customCoverBean?.bookInfo?.apply {
                    // setGone(id, visible) shows the view when the flag is true. A zero count
                    // therefore hides the counter, and any other count shows it, for example
                    // "120词".
                    if (wordCount == 0) {
                        helper.setGone(R.id.tv_book_count, false)
                    } else {
                        helper.setGone(R.id.tv_book_count, true)
                        helper.setText(R.id.tv_book_count, "${wordCount}词")
                    }
                    val bookBgView = helper.getView<View>(R.id.view)
                    try {
                        // Looks up a drawable named after the book, so bookId 42 gives ic_bdc_42.
                        // getIdentifier returns 0 when no such drawable exists, and a thrown
                        // exception is only logged.
                        val id = mContext.resources.getIdentifier("ic_bdc_$bookId", "drawable", mContext.packageName)
                        bookBgView.setBackgroundResource(id)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(BaseQuickAdapter.TAG, e)
                    }
                    // 书籍还在书库的情况下显示选中状态
                    helper.itemView.findViewById<ImageView>(R.id.add_column).visibility = View.GONE
                    // The book is selected when it is already added, equals selectedBookId, or is
                    // a substring of it. A null bookId tests for "/" instead, and a null
                    // selectedBookId makes the last test false.
                    updateSelectState(helper, added || bookId == selectedBookId || selectedBookId?.contains(bookId
                        ?: "/")
                        ?: false)
                }
            }
            else -> {
                val childBean = item as? StudyCategoryChildBean
                childBean?.bookInfo?.apply {
                    helper.setText(R.id.tv_book_title, title)
                    helper.setText(R.id.tv_book_subtitle, subtitle)
                    // A zero count clears the text instead of hiding the view, unlike the
                    // custom-cover branch.
                    if (wordCount != 0) {
                        helper.setText(R.id.tv_book_count, "${wordCount}个单词")
                    } else {
                        helper.setText(R.id.tv_book_count, "")
                    }
                    helper.itemView.findViewById<ImageView>(R.id.add_column).visibility = View.GONE
                    updateSelectState(helper, added || bookId == selectedBookId || selectedBookId?.contains(bookId
                        ?: "/")
                        ?: false)
                }
            }
        }
    }

    /** The rows of the list ([getData]). */
    val items: List<MultiItemEntity>? get() = data
}
