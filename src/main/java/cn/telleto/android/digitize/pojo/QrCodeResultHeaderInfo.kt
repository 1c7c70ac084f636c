package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A group header of the book scan word list: one initial letter ([key]) and its words. */
class QrCodeResultHeaderInfo : AbstractExpandableItem<QrCodeResultBodyInfo>(), MultiItemEntity {
    var key: String? = null

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = TYPE

    companion object {
        const val TYPE = 0
    }
}
