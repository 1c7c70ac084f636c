// Stand-in for the maker's SDK object com.welderex.shop.api.WelderexShopOrderModule (the online
// shop, not served by any registry). The shop is not part of this build: its pages are not
// opened and the user is told so.
package com.welderex.shop.api

import android.app.Activity
import android.os.Bundle
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.sdkmod.StandInNotice

object WelderexShopOrderModule {
    fun openOnlineStoreDetail(activity: Activity?, extras: Bundle?) {
        StandInNotice.show(activity, R.string.sdkmod_shop_not_available)
    }

    fun openOrderList(activity: Activity?) {
        StandInNotice.show(activity, R.string.sdkmod_shop_not_available)
    }
}
