package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One word row (view type 1) of a school book's word list: the word's [uwid] and the unit
 * ([courseName]) it is listed under.
 */
class BookUnitWordChildInfo(val uwid: String, val courseName: String?) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
