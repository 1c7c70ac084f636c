/*
 * Binds a dictation result list in which each DictationDetailInfo is shown as either a header row
 * or a word row, depending on its isHead flag. Both row kinds also receive the showAutoPlay flag.
 * Clicks on the header's auto-play control go to clickListener. Clicks on word rows use the base
 * adapter's child-click listener, which is exposed through detailClickListener.
 */
package welderex.hub

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.ViewDictationWordResultHeaderBinding
import cn.telleto.android.digitize.databinding.ViewDictationWordResultItemBinding
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * 听写单词检查结果列表适配器
 */
class DictationWordResultAdapter(context: Context, val showAutoPlay: Boolean) : AdapterListeners<ViewDataBinding, DictationDetailInfo, ViewDataBinding, DictationDetailInfo>(context, R.layout.view_dictation_word_result_header, R.layout.view_dictation_word_result_item) {
    /** 条目点击事件 */
    var clickListener: AdapterListeners.OnItemChildClickListener? = null

    override fun bindItemView(binding: ViewDataBinding, data: DictationDetailInfo, holder: RecyclerView.ViewHolder) {
        (binding as ViewDictationWordResultItemBinding).run {
            this.data = data as DictationDetailInfo
            this.isShowAutoPlay = showAutoPlay
        }
    }

    /**
     * Returns 0 for entries whose isHead is true and 1 otherwise, including when items or isHead
     * is null.
     */
    override fun getItemViewType(position: Int): Int {
        val isHeader = items?.get(position)?.isHead?:false
        return if(isHeader){0}else{1}
    }

    override fun bindHeaderView(binding: ViewDataBinding, data: DictationDetailInfo, holder: RecyclerView.ViewHolder) {
        (binding as ViewDictationWordResultHeaderBinding).run {
            this.data = data as DictationDetailInfo
            this.isShowAutoPlay = showAutoPlay
            // The position is read from holder.adapterPosition when the click happens, not when
            // the row is bound, so it follows any later moves of the row.
            llDictationCheckItemAutoPlay.setOnClickListener {
                clickListener?.onItemChildClick(holder, holder.adapterPosition, it.id)
            }
        }
    }

    /** Click on a word row (the rows' click listener of the base adapter). */
    var detailClickListener: AdapterListeners.OnItemChildClickListener?
        get() = onItemChildClickListener
        set(value) {
            // There is no backing field of its own: the property reads and writes the base
            // adapter's listener directly.
            onItemChildClickListener = value
        }
}
