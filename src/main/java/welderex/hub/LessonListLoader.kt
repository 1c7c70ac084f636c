/*
 * Loads the lesson rows for the activity's list, showing a loading indicator while the intro infos
 * are built on the IO dispatcher, then hands them to the adapter.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 课程列表数据加载：把 lessonKeys 转化为 List<HomeModuleIntroInfo>，并驱动 adapter 更新。
 */
internal class LessonListLoader(
    private val activity: HomeLessonListActivity,
    private val lessonKeys: List<String>?
) {

    private var loadedItems: MutableList<HomeModuleInfo.HomeModuleIntroInfo> = mutableListOf()

    /**
     * 执行加载：更新工具栏按钮 → 读取课程信息 → 更新 adapter。
     */
    suspend fun load() {
        // The right toolbar button shows only when it is enabled, not hidden, and there are lesson
        // keys.
        activity.refreshToolbar()
        (activity.findCachedViewById(R.id.tv_toolbar_right1) as TextView).visibility =
            if (activity.toolbarRightEnabled && !lessonKeys.isNullOrEmpty() && !activity.toolbarRightHidden) View.VISIBLE else View.GONE

        // Each load gets a new list, since LessonInfoLoader only appends.
        loadedItems = mutableListOf()
        activity.showLoading(R.string.loading, true)
        withContext(Dispatchers.IO) {
            LessonInfoLoader(lessonKeys, activity, loadedItems).load()
        }
        activity.hideLoading()
        // This runs back on the caller's context after withContext returns.
        activity.adapter?.setNewData(loadedItems)
    }
}
