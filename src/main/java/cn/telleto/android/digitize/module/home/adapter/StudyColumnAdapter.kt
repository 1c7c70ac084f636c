package cn.telleto.android.digitize.module.home.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import welderex.hub.AppConfig
import java.util.Collections

/**
 * The study column editor's list: section titles (type 4) and their columns. On the "all" page
 * each column shows whether it is on the home page ([reviewCategories] holds the added dtypes);
 * on the edit page columns can be dragged within their section ([rangeStart] until [rangeEnd]).
 */
class StudyColumnAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /** Study progress (percent) per module dtype. */
    var progressPercents: Map<String, Float> = HashMap()

    /** Details fetched for columns of categories 10 and 11, per dtype. */
    val resourceMap = HashMap<String, Any?>()

    /** "page_all" or "page_edit". */
    var pageType: String? = null

    /** Dtypes of the columns on the home page. */
    var reviewCategories: List<String>? = null

    var dragEnabled = false
    var itemTouchHelper: ItemTouchHelper? = null
    /** View of a row that starts a drag when touched (0: none). */
    var dragHandleId = 0
    var longPressDrag = false
    var longPressListener: View.OnLongClickListener? = null
    var dragListener: OnItemDragListener? = null

    /** Adapter positions a dragged column may move within: rangeStart until rangeEnd. */
    var rangeStart = 0
    var rangeEnd = 0

    init {
        addItemType(4, R.layout.home_column_item_title_layout)
        addItemType(DEFAULT_VIEW_TYPE_COLUMN, R.layout.study_column_item_layout)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data.getOrNull(position)
        return if (item is HomeModuleTitleBean) 4 else DEFAULT_VIEW_TYPE_COLUMN
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (item) {
            is HomeModuleTitleBean -> {
                helper.setText(R.id.columns_item_title, item.title ?: item.categoryname)
                helper.setGone(R.id.btn_add_column, false)
            }
            is HomeModuleColumnBean -> {
                val info = item.columnInfo
                helper.setText(R.id.tv_column_title, info?.title)
                val cover = AppConfig.instance.getCoverResId(info?.cover)
                if (cover != 0) helper.setImageResource(R.id.iv_column_cover, cover)
                val toggle = helper.getView<ImageView>(R.id.iv_column_toggle)
                if (pageType == "page_edit") {
                    toggle.setImageResource(R.drawable.ic_dictation_delete)
                } else {
                    val added = info?.dtype != null && reviewCategories?.contains(info.dtype) == true
                    toggle.setImageResource(if (added) R.drawable.ic_dictation_delete else R.drawable.ic_dictation_add)
                }
                helper.addOnClickListener(R.id.iv_column_toggle)
                if (dragEnabled) {
                    if (longPressDrag) helper.itemView.setOnLongClickListener(longPressListener)
                    if (dragHandleId != 0) {
                        helper.itemView.findViewById<View>(dragHandleId)?.setOnTouchListener { _, event ->
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper?.startDrag(helper)
                            false
                        }
                    }
                } else {
                    helper.itemView.setOnLongClickListener(null)
                }
            }
        }
    }

    /** Whether [position] lies in the section the current drag started in. */
    fun inDragRange(position: Int): Boolean = position in rangeStart until rangeEnd

    fun onItemDragStart(holder: RecyclerView.ViewHolder) {
        dragListener?.onItemDragStart(holder, holder.bindingAdapterPosition - headerLayoutCount)
    }

    /** Moves the dragged column from [from] to [to] (adapter positions) inside its section. */
    fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = source.bindingAdapterPosition - headerLayoutCount
        val to = target.bindingAdapterPosition - headerLayoutCount
        if (from < 0 || to < 0 || from >= data.size || to >= data.size || !inDragRange(to)) return false
        if (from < to) {
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        dragListener?.onItemDragMoving(source, from, target, to)
        return true
    }

    fun onItemDragEnd(holder: RecyclerView.ViewHolder) {
        dragListener?.onItemDragEnd(holder, holder.bindingAdapterPosition - headerLayoutCount)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE_COLUMN = 10_000
    }
}
