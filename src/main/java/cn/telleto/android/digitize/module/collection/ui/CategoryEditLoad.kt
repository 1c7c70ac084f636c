package cn.telleto.android.digitize.module.collection.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.FavoriteCollectionRepo

/**
 * Loads the folders of the edit list: the folders of the fragment's item type in its app type,
 * read off the main thread, then shown in the list with none selected.
 */
suspend fun loadCategories(fragment: CollectionCategoryEditFragment) {
    val type = fragment.itemType ?: 1
    val list = withContext(Dispatchers.IO) {
        FavoriteCollectionRepo.getCategoryList(type, fragment.appType.toString())
    }
    list.forEach { it.isSelect = false }
    fragment.adapter?.setNewData(list)
}
