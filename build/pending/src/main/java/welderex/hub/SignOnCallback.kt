package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.common.dictation.ui.DictationSelectionBookActivity

/** Answer of the "sign on first" prompt of the book list: the confirm button opens sign-in. */
class SignOnCallback(
    private val activity: DictationSelectionBookActivity,
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BaseApplication.instance.startLogin(activity)
        }
    }
}
