/*
 * Loads a review category by id, posts it to the view model when found, and records success.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.DBReviewApi

class ReviewCategoryLoader2(
    private val categoryId: String,
    private val viewModel: ReviewCategoryViewModel,
) {
    fun load() {
        val categoryEntity = DBReviewApi.loadReviewCategory(categoryId)
        categoryEntity?.let {
            viewModel.categoryResult.postValue(it)
        }
        // The loaded flag is set whether or not the lookup succeeds, so observers can tell a
        // finished miss from a pending load.
        viewModel.loaded.set(categoryEntity != null)
    }
}
