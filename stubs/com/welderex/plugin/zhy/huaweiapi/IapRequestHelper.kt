// Stand-in for the maker's SDK object com.welderex.plugin.zhy.huaweiapi.IapRequestHelper (an
// app-store billing plugin, not served by any registry). No store is part of this build: the
// subscription page is not opened and the user is told so; nothing is bought.
package com.welderex.plugin.zhy.huaweiapi

import android.app.Activity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.sdkmod.StandInNotice

object IapRequestHelper {
    fun showSubscription(activity: Activity?, productId: String?) {
        StandInNotice.show(activity, R.string.sdkmod_store_not_available)
    }
}
