/*
 * When run, shows one promotion banner in the given container. It makes the container visible,
 * adds a new ImageView, loads the banner file into it, records a show event and a report, and
 * attaches a click handler. A promotion lacking an id or banner path is only logged. Any throwable
 * is caught and logged, so whoever runs this never sees it.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class ShowPromotionRunnable(
    private val promotion: AppPromotionInfo,
    private val container: ViewGroup,
    private val activity: AppDispatcherActivity,
    private val listener: (Any?, Any?) -> Unit
) : Runnable {
    override fun run() {
        try {
            val nid = promotion.nid
            val imageFilePath = promotion.bannerFilePath
            // Both nid and a banner path must be non-empty. If either is null or empty, nothing is
            // added and the container's visibility is left as it was.
            if (!nid.isNullOrEmpty() && !imageFilePath.isNullOrEmpty()) {
                container.visibility = View.VISIBLE
                val imgView = ImageView(activity)
                container.addView(imgView)
                WelderexAppUiApi.loadFileImage(imgView,
                    promotion.bannerFilePath,
                    0, true)
                AnalyticsTracker.homePromotionShow(promotion.nid)
                PromotionReporter.instance.report(promotion.nid ?: "", "app_02_")
                // The click handler gets the promotion, activity, new image view and outer
                // listener, and is registered with 300 ms as its throttle argument.
                imgView.setOnThrottledClickListener(300L, PromotionClickLambda(promotion, activity, imgView, listener))
            } else {
                WelderexLogApi.eLog(
                    "${CouponRepository.TAG}->showAppHomePromotions() type=${promotion.type} " +
                            "nid=${promotion.nid} " +
                            "giftPromotionContainer=${container} " +
                            "imageFilePath=${promotion.bannerFilePath}"
                )
            }
        } catch (t: Throwable) {
            WelderexLogApi.exception(CouponRepository.TAG, t)
        }
    }
}
