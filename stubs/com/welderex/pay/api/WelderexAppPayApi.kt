// Stand-in for the maker's SDK object com.welderex.pay.api.WelderexAppPayApi (not served by any
// registry). No payment service is part of this build, so nothing is started and nothing is
// ever paid.
package com.welderex.pay.api

import android.app.Activity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

object WelderexAppPayApi {
    /** The real SDK binds its payment service here; the stand-in has none to start. */
    fun startPayService(activity: Activity?) {
    }

    /**
     * Pays for [grant] with the pay channel [ctype]. Without a payment service the order is never
     * paid: [callback] always gets an unpaid result.
     */
    fun pay(
        activity: Activity?,
        grant: String?,
        ctype: String?,
        quantity: String?,
        price: String?,
        callback: (AppPurchaseResultInfo) -> Unit
    ) {
        callback(AppPurchaseResultInfo(grant, false))
    }
}
