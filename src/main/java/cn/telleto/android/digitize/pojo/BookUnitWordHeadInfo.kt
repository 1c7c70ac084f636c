package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The header row of one unit in a school book's word list (view type 0), naming the unit.
 */
class BookUnitWordHeadInfo(val courseName: String?) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
