package welderex.hub

import androidx.fragment.app.FragmentActivity

/** Shows the result of a finished payment of [grant] (the purchase-success dialog). */
object PayStatusHelper {

    @JvmStatic
    fun showPayStatus(activity: FragmentActivity?, grant: String?, isRenewal: Boolean) {
        ClipboardHelper.showPurchaseSuccess(activity, grant, isRenewal)
    }
}
