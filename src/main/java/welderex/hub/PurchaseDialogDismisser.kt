/*
 * Click action that closes the purchase dialog if one exists, refreshes the WordPagesActivity's
 * current page, then records tracking event 082 with the flag true.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

class PurchaseDialogDismisser(
    private val purchaseDialog: DialogPurchase?,
    private val activity: WordPagesActivity
) : () -> Unit {
    override fun invoke() {
        purchaseDialog?.dismiss()
        WordPagesActivity.refreshCurrentPage(activity)
        EventTracker.track("082", true)
    }
}
