package welderex.hub

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.base.AppBaseActivity

/**
 * The pad home screen's way to the shared dialogs (the phone home screen calls
 * [ClipboardHelper] directly): sharing a picture, the purchase dialog the OCR translation asks
 * for, and the purchase-success/account dialog for signed-out users holding order grants.
 */
object ModuleRouter {

    /** Opens the share dialog for [bitmap] with share type [shareType]. */
    fun showShareBitmap(activity: FragmentActivity?, shareType: String, bitmap: Bitmap?) {
        ClipboardHelper.showShareContentWithBitmap(activity, shareType, bitmap)
    }

    /** The OCR translation needs a membership: opens the purchase dialog (type 142, as the check). */
    fun clipboard(activity: AppBaseActivity?) {
        ClipboardHelper.showPurchaseDefault(activity, 142)
    }

    /** Shows the purchase-success dialog, which leads to signing in to the account holding [grant]. */
    fun showAppUpgradeOrAccount(activity: BaseActivity?, grant: String?, isRenewal: Boolean) {
        ClipboardHelper.showPurchaseSuccess(activity, grant, isRenewal)
    }
}
