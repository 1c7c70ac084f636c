/*
 * Serves as a dialog click action: it dismisses the dialog if one is given, then passes the
 * memorize selection activity to the application singleton's attachActivity.
 */
package welderex.hub

import android.content.DialogInterface

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity

class ConfirmDialogAction(
    private val activity: MemorizeSelectionActivity
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getInstance().attachActivity(activity)
    }
}
