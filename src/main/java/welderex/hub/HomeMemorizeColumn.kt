package welderex.hub

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean

/**
 * Reloads the unit infos of the home memorize column (category 3) through the activity's MemorizeViewModel:
 * those of the review plans' books, as the review page lists them (no plan posts an empty map).
 */
internal fun HomeColumnFragment.reloadMemorizeColumn() {
    val activity = activity ?: return
    columnAdapter?.data?.firstOrNull { (it as? HomeModuleColumnBean)?.category == 3 } ?: return
    val keys = homeViewModel.filterReviewCategories()?.mapNotNull { it.indexkey }.orEmpty()
    ViewModelProvider(activity)[MemorizeViewModel::class.java].loadUnitInfos(keys)
}
