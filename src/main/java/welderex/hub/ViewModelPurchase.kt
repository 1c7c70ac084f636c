package welderex.hub

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

/** Shows the purchase dialog of the products [ctypeList] over [activity] (see ClipboardHelper.showPurchase). */
fun ViewModel.showPurchaseDialog(activity: FragmentActivity?, ctypeList: Int): DialogPurchase? =
    ClipboardHelper.showPurchaseDefault(activity, ctypeList)
