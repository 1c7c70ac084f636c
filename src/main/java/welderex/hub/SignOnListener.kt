package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/** The "sign on now" prompt of the word page: its confirm button opens sign-on. */
class SignOnListener(private val activity: WordPagesActivity) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        com.welderex.framework.api.WelderexAppAccountApi.signOn(activity)
    }
}
