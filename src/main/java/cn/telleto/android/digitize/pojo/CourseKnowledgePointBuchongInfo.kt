package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One supplementary ("buchong") line of a knowledge point, as HTML ([info]). Row type 1. */
class CourseKnowledgePointBuchongInfo : MultiItemEntity {
    var info: String? = null

    override fun getItemType(): Int = 1
}
