package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One column row of the home list: the modules it shows (info), the category that picks its row
 * layout, and the data some categories add (the daily word, the memorize figures).
 */
class HomeModuleColumnBean : MultiItemEntity {
    var category: Int = 0
        // the daily section's modules other than the daily word (111, its own row) are daily-study cards (1)
        get() = if (categoryname == "daily" && columnInfo?.dtype != "111") 1
        else welderex.hub.ExamConstants.toSortOrder(categoryname, columnInfo?.dtype) ?: field
    var categoryname: String? = null
    var info: MutableList<HomeModuleInfo.HomeModuleIntroInfo>? = null
    /** The single module of a special column (dtypes 5035, 5036, 5037, and the daily word 111). */
    var columnInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
    var dictWord: DictWord? = null
    var memorizeBean: HomeModuleMemorizeBean? = null

    override fun getItemType(): Int = category
}
