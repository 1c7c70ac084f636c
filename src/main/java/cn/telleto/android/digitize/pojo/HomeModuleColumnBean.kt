package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One column row of the home list: the modules it shows (info), the category that picks its row
 * layout, and the data some categories add (the daily word, the memorize figures).
 */
class HomeModuleColumnBean : MultiItemEntity {
    var category: Int = 0
        get() = welderex.hub.ExamConstants.toSortOrder(categoryname, columnInfo?.dtype) ?: field
    var categoryname: String? = null
    var info: MutableList<HomeModuleInfo.HomeModuleIntroInfo>? = null
    /** The single module of a special column (dtypes 5035, 5036, 5037). */
    var columnInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
    var dictWord: DictWord? = null
    var memorizeBean: HomeModuleMemorizeBean? = null

    override fun getItemType(): Int = category
}
