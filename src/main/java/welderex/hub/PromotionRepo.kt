package welderex.hub

import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** The promotions whose purchase pages ("npages") the app downloads. */
object PromotionRepo {
    fun getNPages(): List<AppPromotionInfo>? = CouponRepository.getValidPromotions().takeIf { it.isNotEmpty() }
}
