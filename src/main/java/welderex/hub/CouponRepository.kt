package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The promotions (banners, toolbar badges, pop-ups) offered to the signed-in user, and their
 * display in the containers a page binds. The cache holds what the promotion feed delivered for
 * the current user: the notice request (NetworkApi.sendNoticeAction "promotions", whose
 * client_data lists them) is made on the first read after start or after the user changed.
 */
class CouponRepository {
    companion object {
        const val TAG = "CouponRepository"

        /** A limited-time offer's countdown ends once fewer than this many units are left. */
        const val countdownThresholdMillis = 1L

        @Volatile
        private var cachedPromotions: List<AppPromotionInfo> = emptyList()

        @Volatile
        private var promotionsFetched = false

        /** The cached promotions, fetched first when they were not yet (a failed fetch is tried again). */
        @Synchronized
        private fun promotions(): List<AppPromotionInfo> {
            if (!promotionsFetched) {
                val reply = NetworkApi.sendNoticeAction("promotions", "")
                if (reply.state == 1) {
                    cachedPromotions = runCatching {
                        GsonProvider.getGson().fromJson(reply.sdata as? String, Array<AppPromotionInfo>::class.java)?.toList()
                    }.getOrNull() ?: emptyList()
                    promotionsFetched = true
                }
            }
            return cachedPromotions
        }

        /** Whether a promotion is in force today (between its date_from and date_to, both optional). */
        private fun isValid(info: AppPromotionInfo): Boolean {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val from = info.condition?.date_from?.take(10)
            val to = info.condition?.date_to?.take(10)
            return (from.isNullOrEmpty() || from <= today) && (to.isNullOrEmpty() || today <= to)
        }

        /** The promotions in force today. */
        fun getValidPromotions(): List<AppPromotionInfo> = promotions().filter { isValid(it) }

        fun isPromotionVisible(): Boolean = promotions().any { isValid(it) }

        /** The promotion in force of [type] (8: purchase page, 9: pay dialog), if the feed gave one. */
        fun getPromotionInfo(type: Int): AppPromotionInfo? =
            promotions().firstOrNull { it.type == type && isValid(it) }

        /** The limited-time coupon the feed delivered for the current user; none in this build. */
        @Volatile
        private var cachedCoupon: GenCouponBean? = null

        /** The current limited-time coupon, for [grant] when one is named. */
        fun getCoupon(grant: String?): GenCouponBean? =
            cachedCoupon?.takeIf { grant == null || it.grant == grant }

        @Synchronized
        fun clearCachedPromotion() {
            cachedPromotions = emptyList()
            promotionsFetched = false
        }

        fun bindAppPromotions(
            activity: AppDispatcherActivity, binder: ((View, AppPromotionInfo) -> Unit)?,
            bannerContainer: ViewGroup?, toolbarContainer: ViewGroup?, popupContainer: ViewGroup?,
            extra: Any?, promotionView: View?, popupView: View?
        ) {
            showBanner(activity, bannerContainer, binder)
            showToolbar(activity, toolbarContainer, binder)
            showPopup(activity, popupContainer, binder, promotionView, popupView)
        }

        /** Re-binds the cached promotions for the current user to the page. */
        fun loadPromotionsForUser(activity: AppDispatcherActivity, binder: ((View, AppPromotionInfo) -> Unit)?) {
            val valid = promotions().filter { isValid(it) }
            activity.runOnUiThread { valid.forEach { info -> binder?.invoke(activity.window.decorView, info) } }
        }

        fun showBanner(activity: AppDispatcherActivity, container: ViewGroup?, binder: ((View, AppPromotionInfo) -> Unit)?) =
            show(activity, container, binder)

        fun showToolbar(activity: AppDispatcherActivity, container: ViewGroup?, binder: ((View, AppPromotionInfo) -> Unit)?) =
            show(activity, container, binder)

        fun showPopup(
            activity: AppDispatcherActivity, container: ViewGroup?, binder: ((View, AppPromotionInfo) -> Unit)?,
            promotionView: View?, popupView: View?
        ) = show(activity, container, binder)

        /** Puts one image per valid promotion into [container] and hands each to [binder]; hides an empty container. */
        private fun show(activity: AppDispatcherActivity, container: ViewGroup?, binder: ((View, AppPromotionInfo) -> Unit)?) {
            container ?: return
            val valid = promotions().filter { isValid(it) }
            activity.runOnUiThread {
                container.removeAllViews()
                valid.forEach { info ->
                    val view = ImageView(activity)
                    container.addView(view)
                    binder?.invoke(view, info)
                }
                ViewHelper.setVisible(container, valid.isNotEmpty())
            }
        }

        /** The promotions of [type] in force today (2: the promotion list page). */
        fun getPromotions(type: Int): List<AppPromotionInfo> =
            promotions().filter { it.type == type && isValid(it) }

        /** What a tapped promotion does when its page gives no handler of its own: nothing in this build (no ad service). */
        val defaultClickListener: ((View, AppPromotionInfo) -> Unit)? = null

        /**
         * Opens promotion [info] tapped on [view] (the page's root when null) through [listener].
         */
        fun showPromotion(
            activity: AppDispatcherActivity?, view: View?, info: AppPromotionInfo,
            listener: ((View, AppPromotionInfo) -> Unit)?
        ) {
            val target = view ?: activity?.window?.decorView ?: return
            listener?.invoke(target, info)
        }

        // --- c6-purchase: the promotion dialog and the limited-time offer ---
        fun showPromotionDialog(
            activity: AppDispatcherActivity?, view: View?, info: AppPromotionInfo,
            listener: ((View, AppPromotionInfo) -> Unit)?
        ) = showPromotion(activity, view, info, listener)

        /** The nid of the limited-time offer (type 10) in force, empty when there is none. */
        fun currentNid(): String = getPromotionInfo(10)?.nid.orEmpty()

        /** The offer state kept for [nid]: -1 none registered, 1 the offer is in place. */
        fun abandonStatus(nid: String): Int {
            val status by EncryptedString("limit_status_$nid", -1)
            return status
        }

        /** Whether [info] may become a limited-time offer: it is in force. */
        fun isEligible(info: AppPromotionInfo?): Boolean = info != null && isValid(info)

        /** Puts the limited-time offer [nid] in place for the user. */
        fun registerPurchase(nid: String) = EncryptedString.store("limit_status_$nid", 1)
    }
}
