package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.pojo.FavoriteCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PreferenceSetting

private val homeAppTypeDtype: Int by PreferenceSetting("095", 8215)

/** Fills this list with the signed-in user's word folders (type 1), read on IO. */
suspend fun MutableList<FavoriteCategory>.loadFavoriteCategories(fragment: HomeMainFragmentV5) {
    val list = withContext(Dispatchers.IO) {
        FavoriteCollectionRepo.getCategoryList(1, homeAppTypeDtype.toString())
    }
    clear()
    addAll(list)
}

/** Fills this list with the names of the signed-in user's word folders. */
suspend fun MutableList<String>.loadCategoryNames(fragment: HomeMainFragmentV5) {
    val categories = ArrayList<FavoriteCategory>()
    categories.loadFavoriteCategories(fragment)
    clear()
    categories.mapNotNullTo(this) { it.name }
}

/** The pad home's tab badge: how many of the user's promotions (coupons) are currently valid. */
fun welderex.hub.PadMainHomeViewModel.queryBadgeCount(): Int =
    welderex.hub.CouponRepository.getValidPromotions().size
