package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a course's chapter list: a chapter title (type 100) or, once the chapter is expanded,
 * one of its lessons (type 101, a row whose entry carries the chapter's id as parentId).
 */
class CourseContentBean : MultiItemEntity {
    var dataItem: CourseContentDataInfo? = null

    /** Whether the chapter's lessons are shown under it. */
    var isShowChild: Boolean = false

    override fun getItemType(): Int = if (dataItem?.parentId == null) 100 else 101
}
