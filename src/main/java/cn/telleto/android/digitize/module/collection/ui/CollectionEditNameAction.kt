/*
 * Renames a category from `CollectionEditActivity` and refreshes its `CategoryAdapter`. On a
 * successful `renameCollection` it clears the adapter data and reloads categories for the
 * activity's `itemType` and `statKey`. When the rename returns false, it shows the
 * `category_add_cateName_is_existing` toast. An empty string is ignored.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils

import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.FavoriteCollectionRepo
import welderex.hub.ListUtils

/**
 * 生字本分类管理修改生字本名称
 * */
internal class CollectionEditNameAction(
    private val activity: CollectionEditActivity,
    private val category: FavoriteCategory,
    private val adapter: CollectionEditActivity.CategoryAdapter
) : (String) -> Unit {
    override fun invoke(s: String) {
        var answerCountTrain: List<FavoriteCategory?>?

        if (!TextUtils.isEmpty(s)) {
            if (FavoriteCollectionRepo.collectionDao.renameCollection(
            activity.itemType!!,
            category.fid,
            s
        )
            ) {
                // The old rows are dropped first, so the reloaded list fully replaces them.
                adapter.data.clear()

                val viewModel: CollectionViewModel =
                    activity.viewModel
                answerCountTrain = FavoriteCollectionRepo.collectionDao.getCategoryList(
                    activity.itemType!!,
                    activity.statKey.toString() ?: "8012"
                )
                // A null or empty result becomes null here, so `addData` is skipped and the
                // adapter keeps no rows; only a non-empty list is added.
                if (ListUtils.isNotEmpty(answerCountTrain)) {
                    answerCountTrain
                } else {
                    null
                }.let {
                    it?.let { categories -> adapter.addData(categories) }
                }
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }

}
