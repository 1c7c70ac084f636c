package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity

/** Confirm button of the "sign on first" prompt of the book list: opens sign-in. */
class SignOnCallback(
    private val activity: DictationSelectionBookActivity,
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.instance.startLogin(activity)
    }
}
