/*
 * Dialog confirm action that dismisses the dialog if one is given, then calls
 * IapRequestHelper.showSubscription with the application's current activity and the purchase's
 * product id.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.entity.InAppPurchaseData

internal class SubscriptionDialogConfirm(
    private val data: InAppPurchaseData
)  : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        IapRequestHelper.showSubscription(AppBaseApplication.getInstance().currentActivity(), data.productId)
    }
}
