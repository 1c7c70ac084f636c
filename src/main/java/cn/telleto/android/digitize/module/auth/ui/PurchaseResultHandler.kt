/*
 * When a purchase result reports payStatus true, refreshes the fragment's view, then notifies its
 * payment callback if one is set; failed results are ignored.
 */
package cn.telleto.android.digitize.module.auth.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultHandler(
    private val fragment: StudyVipPaymentFragment,
) : Function1<AppPurchaseResultInfo, Unit> {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            fragment.refreshView()
            fragment.paymentCallback?.onPaySuccess()
        }
    }
}
