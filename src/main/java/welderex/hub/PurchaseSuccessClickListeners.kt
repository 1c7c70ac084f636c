package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess
import com.welderex.framework.base.AppBaseApplication

/** "OK" of the purchase-success dialog of a signed-in user: closes it. [action] is the tapped row's action code. */
class CommitClickListener(private val dialog: DialogPurchaseSuccess, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/**
 * "Bind" of the purchase-success dialog of a signed-out user: opens sign-in so the purchase is
 * kept with an account; back on the dialog, it closes once signed in or offers "bind later".
 */
class BindClickListener(private val dialog: DialogPurchaseSuccess, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.checkBindOnResume = true
        AppBaseApplication.getInstance().startLogin(dialog.activity)
    }
}

/** "Bind later" of the purchase-success dialog: closes it without signing in. */
class BindLaterClickListener(private val dialog: DialogPurchaseSuccess, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
