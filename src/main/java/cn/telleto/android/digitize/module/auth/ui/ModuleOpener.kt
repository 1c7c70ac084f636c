/*
 * Builds a lesson config from the module's intro and price info, stores it with the grant on the
 * shared ModuleLauncher, then launches the module by its dtype. A module without intro info is not
 * opened.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.app.Activity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.lib.lesson.pojo.LessonConfig
import welderex.hub.ModuleLauncher

/**
 * Opens the purchased module [info] from the product list, with the lesson config its grant gives
 * (as the home lesson list opens it).
 */
fun openModule(info: HomeModuleInfo, activity: Activity) {
    val introInfo = info.introInfo ?: return
    val priceInfo = info.priceInfo
    val config = LessonConfig()
    val isAuthorised = WelderexAppAuthApi.isAuthorize(introInfo.grant)
    // A missing isActivate counts as activated, so activation is needed only when it is 0 and the
    // grant is not authorised.
    val notActivated = (introInfo.isActivate ?: 1) == 0
    config.isNeedJoinToStudy = true
    config.isNeedActivate = notActivated && !isAuthorised
    config.isFreeDownload = (introInfo.isFreeDownload ?: 0) == 1
    config.goodIds = introInfo.goodsid.toString()
    config.cdb = introInfo.cdb.toString()
    config.isFree = introInfo.isFree != 0 && introInfo.isExclusive != 1
    config.isVipGrant = introInfo.isVipGrant == 1
    config.price = priceInfo?.price
    config.vipPrice = priceInfo?.vip_price
    config.purchase_details = priceInfo?.purchase_details
    // Example: a VIP grant needing no activation launches under the fixed grant; one needing
    // activation keeps its own grant.
    config.realGrant = if (config.isVipGrant && !config.isNeedActivate) "2051073" else introInfo.grant
    @Suppress("UNCHECKED_CAST")
    config.free = introInfo.free as ArrayList<String>?
    ModuleLauncher.callback = null
    ModuleLauncher.moduleListener = null
    ModuleLauncher.grant = introInfo.grant
    ModuleLauncher.lessonConfig = config
    ModuleLauncher.launch(introInfo.dtype, activity, config.realGrant ?: introInfo.grant)
}
