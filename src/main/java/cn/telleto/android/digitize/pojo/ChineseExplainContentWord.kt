package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A word of the Chinese explanation list: the [word], when it was published ([createData]), its
 * [id] (set for VIP words) and picture ([img]). Row type 1.
 */
class ChineseExplainContentWord : MultiItemEntity {
    var id: String? = null
    var word: String? = null
    var createData: String? = null
    var img: String? = null

    override fun getItemType(): Int = 1
}
