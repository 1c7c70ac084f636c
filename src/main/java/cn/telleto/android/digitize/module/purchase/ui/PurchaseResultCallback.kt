/*
 * Reacts to a purchase result: when payStatus is true it runs the fragment's onPaySuccess if set,
 * rebinds account info, then shows the survey dialog; otherwise it does nothing.
 */
package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

private class PurchaseResultCallback(
    private val fragment: ModuleUserVipInfoFragment,
) : (AppPurchaseResultInfo) -> Unit {
    override fun invoke(it: AppPurchaseResultInfo) {
        if (it.payStatus) {
            val host = this.fragment
            host.onPaySuccess?.invoke()
            host.bindAccountInfo()
            host.showSurveyDialog()
        }
    }
}
