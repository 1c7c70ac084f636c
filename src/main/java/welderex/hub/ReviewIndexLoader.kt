package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ReviewIndexLoader(private val activity: UserReviewIndexActivity, private val initialKey: String?) {

    /**
     * One load of a page at a time: a second one (the page-state observer's) waits for the first to set its pages.
     * Each page has its own lock, so a load an earlier page left unfinished holds up no other.
     */
    suspend fun load() = synchronized(locks) { locks.getOrPut(activity) { Mutex() } }.withLock { loadPages() }

    private suspend fun loadPages() {
        val child = withContext(Dispatchers.IO) {
            activity.homeViewModel.filterReviewCategories()
        }
        val valueKeys = child?.mapNotNull { it.indexkey }
        // Keep only the keys the database lookup finds
        val existsKeys = valueKeys?.mapNotNull {
            it.takeIf { DatabaseApi.findStudyBook(it) != null }
        }
        // This covers both missing categories and categories with no existing book, showing the
        // empty state and stopping.
        if (existsKeys.isNullOrEmpty()) {
            // An empty result leaves no stale pages; a reload that finds pages keeps those of the same keys.
            activity.pagerAdapter?.setItems(ArrayList())
            activity.showEmptyState()
            return
        }
        withContext(Dispatchers.IO) {
            activity.examViewModel.loadUnitInfos(existsKeys)
        }

        activity.binding?.vpReviewIndex?.visibility = android.view.View.VISIBLE
        activity.pagerAdapter?.setItems(CollectionUtils.toArrayList(existsKeys))

        // When initialKey is null or not found, indexOf gives -1. Together with 0, this leaves the
        // pager where it is.
        activity.currentPosition = existsKeys.indexOf(initialKey ?: "")
        if (activity.currentPosition > 0) {
            activity.binding?.vpReviewIndex?.post(ScrollToPositionRunnable(activity, 1))
        }
    }

    companion object {
        private val locks = java.util.WeakHashMap<UserReviewIndexActivity, Mutex>()
    }
}
