/*
 * Dialog callback that opens the order list, finishes the host activity, then dismisses the
 * dialog; host.activity must be non-null.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.shop.api.WelderexShopOrderModule

class OpenOrderListAction(val host: DialogHelper) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        WelderexShopOrderModule.openOrderList(host.activity!!)
        host.activity!!.finish()
        dialog?.dismiss()
    }
}
