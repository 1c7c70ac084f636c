package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The title row of a home column section; its columns are its sub items. */
class HomeModuleTitleBean : AbstractExpandableItem<HomeModuleColumnBean>(), MultiItemEntity {
    var title: String? = null
    var category: Int = 0
    var categoryname: String? = null

    override fun getItemType(): Int = 4

    override fun getLevel(): Int = 0
}
