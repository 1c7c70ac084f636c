package welderex.hub

import android.content.DialogInterface
import android.content.Intent
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/** The "sign on now" prompt of the word page: the positive button opens sign-on. */
class SignOnListener(private val activity: WordPagesActivity) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            com.welderex.framework.api.WelderexAppAccountApi.signOn(activity)
        }
    }
}
