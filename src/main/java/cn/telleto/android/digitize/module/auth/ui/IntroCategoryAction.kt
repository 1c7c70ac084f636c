package cn.telleto.android.digitize.module.auth.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import welderex.hub.ResultSupplier

/**
 * Continues a buy once its confirm prompt was accepted: opens the purchase dialog of [grantType]
 * for the category of the module's intro ([info]), as the page does when no prompt is needed.
 */
class IntroCategoryAction(
    private val info: HomeModuleInfo?,
    private val fragment: StudyVipPaymentFragment,
    private val grantType: String
) : ResultSupplier<Unit> {
    override fun invoke() {
        fragment.showPurchaseDialog(grantType, info?.introInfo?.category)
    }
}
