package welderex.hub

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean

/** Reloads the unit infos of the home memorize column (category 3) through the activity's MemorizeViewModel. */
internal fun HomeColumnFragment.reloadMemorizeColumn() {
    val activity = activity ?: return
    val column = columnAdapter?.data?.firstOrNull { (it as? HomeModuleColumnBean)?.category == 3 } as? HomeModuleColumnBean
        ?: return
    val dtypes = column.info?.mapNotNull { it.dtype } ?: return
    if (dtypes.isEmpty()) return
    ViewModelProvider(activity)[MemorizeViewModel::class.java].loadUnitInfos(dtypes)
}
