/*
 * Renames one favorite category and reloads the category edit list. `invoke` does nothing for an
 * empty name. If `renameCollection` reports success, it clears the adapter and refills it from the
 * DAO using the fragment's `itemType` and `appType`. If it reports failure, it shows the
 * `category_add_cateName_is_existing` toast.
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
internal class CategoryEditNameAction(
    private val fragment: CollectionCategoryEditFragment,
    private val category: FavoriteCategory,
    private val adapter: CollectionCategoryEditFragment.CategoryEditAdapter
) : (String) -> Unit {
    override fun invoke(s: String) {
        // An empty name returns without a toast or any change.
        if (!TextUtils.isEmpty(s)) {
            if (FavoriteCollectionRepo.collectionDao.renameCollection(
                      fragment.itemType!!,
                    category.fid,
                    s
                )
            ) {
                // The list is cleared and notified before reloading, so an empty reload leaves an
                // empty list rather than the old rows.
                adapter.data.clear()
                adapter.notifyDataSetChanged()

                val viewModel: CollectionViewModel =
                    fragment.viewModel
                FavoriteCollectionRepo.collectionDao.getCategoryList(
                    fragment.itemType!!,
                    fragment.appType.toString() ?: "8012"
                )
                    .takeIf { ListUtils.isNotEmpty(it) }
                    ?.run { adapter.addData(this) }
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }

}
