/*
 * Shows the read-purchase prompt for the code on the host activity via ClipboardHelper and, if a
 * dialog is returned, sets a PurchaseResultHandler as its purchase callback.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity

class ShowPurchaseDialog(val activity: HomeModuleWanXianChuActivity, val purchaseCode: String) : () -> Unit {

    override fun invoke() {
        ClipboardHelper.showReadPurchase(
            activity.hostActivity,
            purchaseCode,
            5036
        )?.apply {
            purchaseCallback = PurchaseResultHandler(this@ShowPurchaseDialog.activity)
        }
    }
}
