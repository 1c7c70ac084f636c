package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once a new column list has been built: records the load time and starts loading the
 * memorize column's unit infos (the fragment's unitInfoMap observer fills the row).
 */
fun ColumnsLoadedTask(
    fragment: HomeColumnFragment,
    columns: MutableList<MultiItemEntity>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    fragment.lastLoadTime = System.currentTimeMillis()
    WelderexLogApi.info(fragment.logTag(), "columns loaded: ${columns.size}")
    fragment.reloadMemorizeColumn()
}
