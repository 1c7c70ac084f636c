/*
 * A callback that opens one of two purchase screens from the pad activity. If showLimitDialog is
 * set, it shows the limits purchase screen with onPurchased as the dismiss action. Otherwise, a
 * non-empty purchaseCode opens the read-purchase screen, and PadPurchaseSuccessListener runs
 * onPurchased only on a paid result.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClipboardHelper

class PadHomeLimitDialogAction(
    private val showLimitDialog: Boolean,
    private val activity: FragmentActivity,
    private val requestCode: Int?,
    private val hostActivity: MainPadActivity,
    private val onPurchased: (() -> Unit)?,
    private val purchaseCode: String?,
) : () -> Unit {
    override fun invoke() {
        if (showLimitDialog) {
            val fragment = ClipboardHelper.showPurchase(
                activity,
                requestCode ?: -100,
                hostActivity.getString(
                    R.string.purchase_common_limits
                ),
            )
            fragment?.dismissAction = onPurchased
        } else if (purchaseCode != null && purchaseCode.isNotEmpty()) {
            ClipboardHelper.showReadPurchase(
                activity,
                purchaseCode,
                requestCode ?: 101,
            )?.purchaseCallback = PadPurchaseSuccessListener(onPurchased)
        }
    }
}
