/*
 * Decides whether the current user's cached promotion gets registered as a purchase through
 * CouponRepository. The check stops when the repository gives an empty nid or an abandon status of
 * zero or more. Otherwise it reads the cached promotion for that nid and goes on only for a
 * promotion of type 10 or one that isEligible accepts. retryOnAbandon then picks between
 * registering the promotion's nid at once and first counting abandoned purchases per nid.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import kotlin.random.Random

class LimitedDiscountCheck : () -> Unit {
    override fun invoke() {
        val grant = WelderexAppEnvApi.appMembershipGrant
        val cr = CouponRepository.Companion
        val nid = cr.currentNid()
        if (nid.isEmpty()) {
            WelderexLogApi.wLog(
                "[limit-time]" +
                        " registerLimitedDiscountedPurchasesEvent() grant=$grant nid is null."
            )
            return
        }
        val status = cr.abandonStatus(nid)
        // Only a negative status continues; zero or above is logged as an offer already in use.
        if (status >= 0) {
            WelderexLogApi.dLog(
                "[limit-time]" +
                        " registerLimitedDiscountedPurchasesEvent() grant=$grant status=$status" +
                        " user has enjoying limit-time offer."
            )
            return
        }
        val promoInfo: AppPromotionInfo? = PromotionInfoCache.abandonCachedPromoInfo(nid)
        // A missing cache entry makes limited false, leaving the decision to isEligible.
        val limited = promoInfo != null && 10 == promoInfo.type

        if (limited || cr.isEligible(promoInfo)) {
            if (!retryOnAbandon) {
                val analytics = AnalyticsTracker.instance
                analytics.trackEvent("app_12_$grant")
                // Number of purchases abandoned for this promotion
                val count by EncryptedString("006740_$nid", 0)
                val abandonCount = count + 1
                EncryptedString.store("006740_$nid", abandonCount)
                WelderexLogApi.dLog(
                    "[limit-time]"
                            + " registerLimitedDiscountedPurchasesEvent() grant=$grant " +
                            "abandonsPurchaseCount=$abandonCount"
                )
                if(abandonCount > 1) {
                    var t = promoInfo!!.condition?.stopbuy ?: 0
                    if (t >= 2) {
                        // The threshold is drawn from 2 to stopbuy inclusive, so stopbuy 4 gives
                        // 2, 3 or 4, and registration happens once the stored abandon count
                        // reaches it; a stopbuy below 2 never registers here.
                        t = Random.nextInt(2, t + 1)
                        WelderexLogApi.dLog(
                                "[limit-time]"
                                        + " registerLimitedDiscountedPurchasesEvent() grant=$grant " +
                                        "max abandons purchase time=" + promoInfo.condition!!.stopbuy + " randomTime=" + t
                        )
                        if (abandonCount >= t) {
                            cr.registerPurchase(promoInfo.nid!!)
                        }
                    }
                }
            } else {
                cr.registerPurchase(promoInfo!!.nid!!)
            }
        }
    }

    private val retryOnAbandon = true
}
