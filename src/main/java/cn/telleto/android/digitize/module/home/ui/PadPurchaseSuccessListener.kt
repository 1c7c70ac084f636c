/*
 * Runs the optional callback only when payStatus is true; a failed payment or a null callback does
 * nothing.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PadPurchaseSuccessListener(
    private val callback: (() -> Unit)?,
) : Function1<AppPurchaseResultInfo, Unit> {
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            callback?.invoke()
        }
    }
}
