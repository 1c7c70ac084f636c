package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A group heading of the Chinese explanation list ([title]); its words are its sub items. Row type 0. */
class ChineseExplainContentInfo : AbstractExpandableItem<ChineseExplainContentWord>(), MultiItemEntity {
    var title: String? = null

    override fun getItemType(): Int = 0

    override fun getLevel(): Int = 0
}
