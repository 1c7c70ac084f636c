package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The leading row of the keyword list: every "fulldata" line of a course video joined as HTML ([info]). Row type 0. */
class CourseDifficultFulldataInfo : MultiItemEntity {
    var info: String? = null

    override fun getItemType(): Int = 0
}
