/*
 * Callback that, given a non-null string, starts payment through startPay2 with the stored
 * activity, product details, sandbox flag, onResult and a tag that is always null; null input does
 * nothing.
 */
package welderex.hub

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultCallback(
    val viewModel: BaseViewModel,
    val activity: FragmentActivity,
    val productId: String?,
    val productName: String?,
    val autoRenew: Boolean?,
    val sandbox: Boolean,
    val onResult: (AppPurchaseResultInfo) -> Unit
) : (String?) -> Unit {

    val tag: String? = null

    override fun invoke(s: String?) {
        if (s != null)
            viewModel.startPay2(activity, tag, productId, productName, s, autoRenew, sandbox, onResult)
    }
}
