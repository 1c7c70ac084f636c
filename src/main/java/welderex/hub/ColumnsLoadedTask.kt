package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once a new column list has been built: starts loading the memorize column's unit infos
 * (the fragment's unitInfoMap observer fills the row). The load time the structure observer
 * (HomeStructObserver) waits on is its own to set: taken here, the server's structure that a first
 * sync stores within a second of the first load was dropped, and a new user kept the bundled sections.
 */
fun ColumnsLoadedTask(
    fragment: HomeColumnFragment,
    columns: MutableList<MultiItemEntity>,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    WelderexLogApi.info(fragment.logTag(), "columns loaded: ${columns.size}")
    fragment.reloadMemorizeColumn()
}
