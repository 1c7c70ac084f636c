/*
 * Binds an expandable list of course knowledge points: title rows (type 0) show a point's title
 * and an arrow, and info rows (type 1) show its supplementary rich text. Tapping a title row
 * expands or collapses it through the base adapter, which adds or removes the rows beneath it. The
 * arrow is redrawn from the item's isExpanded flag on each bind. Both kinds of row take their font
 * from the shared LessonViewModel's customTypeface.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi

/**
 *  课程知识点适配器
 */
class CourseKnowledgePointAdapter(viewModel: LessonViewModel) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    val lessonViewModel: LessonViewModel = viewModel

    init {
        // 0: title item, 1: info item
        addItemType(0, R.layout.course_knowledge_point_item_title)
        addItemType(1, R.layout.course_knowledge_point_item_info)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // Dispatches on the holder's view type, which the base adapter chose from the item's
        // itemType when it created the row.
        when (helper.itemViewType) {
            0 -> {
                helper.itemView.findViewById<View>(R.id.item_divider).visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
                val knowledgeItemEntity = item as? CourseKnowledgePointInfo
                // This is assigned even when customTypeface is null, whereas info rows keep their
                // layout font in that case.
                helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_point).typeface = lessonViewModel.customTypeface
                helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_point).setCnWrapText(knowledgeItemEntity?.title)
                if (knowledgeItemEntity?.isExpanded == true) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_up)
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_down)
                }
                helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
                // Taps on the play icon go to the item-child click listener that the host sets,
                // not to the row click below.
                helper.addOnClickListener(R.id.iv_play_video)
                helper.itemView.setOnClickListener {
                    // The position is read at tap time because expanding or collapsing rows above
                    // can shift this row after it was bound.
                    val position = helper.adapterPosition
                    // Expanded rows collapse; collapsed rows, and rows whose item is not a
                    // CourseKnowledgePointInfo, expand.
                    if (knowledgeItemEntity?.isExpanded == true) {
                        collapse(position)
                    } else {
                        expand(position)
                    }
                }
            }
            1 -> {
                (item as CourseKnowledgePointBuchongInfo).let { knowledgeItemEntity ->
                    lessonViewModel.customTypeface?.let {
                        helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_info).typeface = it
                    }
                    helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_info).setCnWrapText(WelderexAppStringApi.text2Html(knowledgeItemEntity.info))
                }
            }
        }
    }
}
