package welderex.hub

import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** The promotion the home page is currently showing (cleared when the promotion list opens). */
object PromotionStore {
    @Volatile
    @JvmStatic
    var current: AppPromotionInfo? = null
}
