package cn.telleto.android.digitize.module.home.ui

import welderex.hub.ReviewCategorySyncJob
import welderex.hub.ReviewViewModel

/** Fills the level screens' selections from the signed-in user's saved level (preference "102"). */
fun loadUserLevel(viewModel: ReviewViewModel) {
    val bean = viewModel.currentUserLevel
    viewModel.levelState.value = bean.level ?: 0
    viewModel.targetState.value = bean.target ?: emptyList()
    viewModel.hearFromState.value = bean.hearFrom ?: 0
    viewModel.userLevelLiveData.postValue(bean)
}

/**
 * Stores the choices made on the level screens as the user's level and adds the books of its
 * targets to the review plans (ReviewCategorySyncJob).
 */
fun syncUserLevel(viewModel: ReviewViewModel) {
    viewModel.saveUserLevel()
    ReviewCategorySyncJob(viewModel).run()
    viewModel.userLevelLiveData.postValue(viewModel.currentUserLevel)
}
