package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.welderex.log.api.WelderexLogApi

/**
 * Reloads the home columns after the shared home data changed. [sections] collects the keys of
 * the sections reloaded (the column adapter's item types), for the log.
 */
class HomeDataReloader(
    private val fragment: HomeColumnFragment,
    private val sections: ArrayList<String>
) {
    suspend fun load() {
        fragment.columnAdapter?.data?.forEach { sections.add(it.itemType.toString()) }
        WelderexLogApi.info(fragment.getLogTag(), "reload home sections $sections")
        fragment.loadData2(false)
    }
}
