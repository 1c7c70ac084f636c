/*
 * Reloads the video lesson and then the homework list off the main thread, then clears the page
 * refresh flag.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程再次拉取视频课内容和作业内容，完成后把刷新状态置为 false。
 */
class HomeColumnLoader(private val fragment: HomeColumnFragment) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            /**
             * 首先加载视频课。
             */
            homeLessonViewModel.getHomeVideoMicrolessonInfo2(
                fragment.firstIntroInfo?.dtype,
                fragment.firstIntroInfo?.id
            )
            /**
             * 然后加载作业列表。
             */
            homeLessonViewModel.buildHomeLessonLists(
                fragment.secondIntroInfo?.dtype,
                fragment.secondIntroInfo?.id,
            )
        }
        // Runs only after both loads return; it is skipped silently if pageState or refresh is
        // null.
        fragment.pageState?.refresh?.value = false
    }

    /**
     * Read from the fragment on each use, not cached.
     */
    private val homeLessonViewModel
        get() =
            fragment.lessonViewModel

}
