/*
 * Handles a banner promotion click in three steps. It increments the ad's stored click count when
 * the ad has a nid, records the click in local promotion history (a null nid is recorded as an
 * empty string), and then delegates the click action to CouponClickHandler.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

/**
 * 生成一次点击动作的广告点击监听器
 */
internal class PromotionClickListener(
    private val activity: AppDispatcherActivity,
    private val clickHandler: (View, AppPromotionInfo) -> Unit
) : AppBannerPromotionView.OnBannerClickListener {

    override fun onBannerClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
        // 点击次数更新
        WelderexLogApi.nLog("${CouponClickHandler.tag}->updatePromotionClickTimes() nid=${promotionInfo.nid}")
        val nid: String? = promotionInfo.nid
        if (!nid.isNullOrEmpty()) {
            // 加锁，避免并发更新时点击次数不正确
            synchronized(LookupTblInfoElse) {
                try {
                    AppDatabase.getDatabase(true)?.execSQL(
                        "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;",
                        arrayOf<Any>(nid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LookupTblInfoElse.tag, e)
                }
            }
        }

        // 本地记录保留一次广告点击记录
        PromotionHistoryRepo.instance.recordClick(promotionInfo.nid ?: "", "app_04_")

        // 处理点击动作
        CouponClickHandler.handleImpl(activity, bannerView, promotionInfo, clickHandler)
    }

}
