package cn.telleto.android.digitize.repo.push.api

import android.app.Activity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

/**
 * Where a tapped promotion leads. The promotions of this build carry no target page (no promotion
 * feed is part of it), so a tap is only logged.
 */
object PushApi {
    private const val TAG = "PushApi"

    /** A promotion tapped on the purchase page. */
    fun handlePromotion(activity: Activity?, info: AppPromotionInfo?) = openPromotion(activity, info)

    /** The invite-friends promotion of the pay dialog. */
    fun share2Friends(activity: Activity?, info: AppPromotionInfo?) = openPromotion(activity, info)

    fun openPromotion(activity: Activity?, info: AppPromotionInfo?) {
        WelderexLogApi.iLog("$TAG openPromotion() nid=${info?.nid} type=${info?.type} from ${activity?.javaClass?.simpleName}")
    }
}
