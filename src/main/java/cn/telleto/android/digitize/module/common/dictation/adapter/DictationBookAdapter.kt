/*
 * Binds dictation book rows: the title and the subtitle (with full-width parentheses stripped), or
 * empty text when either is null. The `add_column` and `iv_book_selector` views are always hidden.
 * `iv_book_selected` shows the `le_ic_selection` icon only when the book is marked added. A null
 * item leaves the row as it was.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.view.View
import android.widget.ImageView

import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 听写列表适配器
 */
class DictationBookAdapter : BaseQuickAdapter<MemorizeDictInfo, BaseViewHolder>
    (R.layout.memorize_word_column_item_school_layout, null) {
    override fun convert(helper: BaseViewHolder, item: MemorizeDictInfo?) {
        item?.let {info ->
            helper.run {
                setText(R.id.tv_book_title, info.title ?: "")
                setText(R.id.tv_book_subtitle, info.subtitle?.let{
                    // Only full-width brackets are removed, for example "Unit 1（A）" becomes "Unit
                    // 1A"; ASCII parentheses stay.
                    it.replace("（", "", false).replace("）","",false)
                }?: "")
                itemView.findViewById<ImageView>(R.id.add_column).visibility = View.GONE

                // Both branches hide the selector, so only the selected icon's visibility depends
                // on `added`.
                if (info.added){
                    itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
                    setVisible(R.id.iv_book_selected, true)
                    setImageResource(R.id.iv_book_selected, R.drawable.le_ic_selection)
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
                    setVisible(R.id.iv_book_selected, false)
                }

            }
        }
    }
}
