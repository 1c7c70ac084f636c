// Stand-in for the maker's SDK object com.welderex.pay.api.WelderexAppPayApi (not served by any
// registry). No payment service is part of this build, so nothing is started and nothing is
// ever paid.
package com.welderex.pay.api

import android.app.Activity

object WelderexAppPayApi {
    /** The real SDK binds its payment service here; the stand-in has none to start. */
    fun startPayService(activity: Activity?) {
    }
}
