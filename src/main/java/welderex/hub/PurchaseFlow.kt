package welderex.hub

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi

/**
 * Buys one unit of [grant] for the page [activity] through the pay module (the channel is the
 * pay module's choice); [autoRenew] buys a subscription. [onResult] gets the outcome: payStatus
 * true means the grant was bought.
 */
fun ViewModel.startPurchaseFlow(
    activity: Activity?,
    grant: String?,
    autoRenew: Boolean,
    onResult: ((AppPurchaseResultInfo) -> Unit)?
) {
    WelderexLogApi.iLog("startPurchaseFlow() grant=$grant autoRenew=$autoRenew from=${javaClass.simpleName}")
    startPay(activity, null, "1", grant, null, autoRenew, false) { onResult?.invoke(it) }
}
