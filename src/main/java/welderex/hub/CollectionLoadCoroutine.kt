/*
 * Loads the category list for the collection edit screen and shows it. A loading indicator appears
 * first, the list is fetched on the IO dispatcher into activity.categories, and then the loading
 * indicator is hidden and the screen shows either the empty view or the list.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 负责加载类别
 */
class CollectionLoadCoroutine(private val activity: CollectionEditActivity) {
    suspend fun load() {
        activity.showLoading(R.string.loading, true)

        withContext(Dispatchers.IO) {
            // 确保 ViewModel 已创建
            activity.viewModelLazy.value
            // itemType must be set before load is called, because the !! throws otherwise.
            activity.categories = FavoriteCollectionRepo.getCategoryList(
                activity.itemType!!,
                activity.statKey.toString()
            )
        }

        activity.hideLoading()

        // A null result and an empty result both show the empty view, and the adapter keeps
        // whatever data it already had.
        if (activity.categories.isNullOrEmpty()) {
            activity.showEmptyView()
        } else {
            activity.adapter?.setNewData(activity.categories!!)
        }
    }
}
