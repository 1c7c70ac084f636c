package welderex.hub

import android.app.Activity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi

/**
 * Pays for [quantity] of [grant] at [priceText] through the pay channel [ctype] ("alipay",
 * "wxpay", "qrpay", ...). [unlimited] buys a permanent grant and [upcoupon] the upgrade offer.
 * [onResult] gets the outcome; payStatus true means the grant was bought.
 */
fun startPay(
    activity: Activity?,
    priceText: String?,
    quantity: String?,
    grant: String?,
    ctype: String?,
    unlimited: Boolean?,
    upcoupon: Boolean,
    onResult: (AppPurchaseResultInfo) -> Unit
) {
    WelderexLogApi.iLog("startPay() grant=$grant ctype=$ctype quantity=$quantity price=$priceText unlimited=$unlimited upcoupon=$upcoupon")
    WelderexAppPayApi.pay(activity, grant, ctype, quantity, priceText, onResult)
}

/** Address of the QR-code pay page; empty when no pay server is set, so QR pay is not offered. */
fun loadQrPayUrl(): String? = AppUrls.buildPayUrl("qrpay.html", null).ifEmpty { null }

/**
 * Pays for the product [productId] ([productName]) through the pay channel [ctype]; [autoRenew]
 * buys a subscription. [onResult] gets the outcome (see [startPay]).
 */
fun BaseViewModel.startPay2(
    activity: Activity?,
    tag: String?,
    productId: String?,
    productName: String?,
    ctype: String?,
    autoRenew: Boolean?,
    sandbox: Boolean,
    onResult: (AppPurchaseResultInfo) -> Unit
) {
    WelderexLogApi.iLog("startPay2() tag=$tag product=$productId($productName) sandbox=$sandbox")
    startPay(activity, null, "1", productId, ctype, autoRenew, false, onResult)
}
