package cn.telleto.android.digitize.widgets.dialog

import android.app.Activity
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication

/**
 * The sign-in prompt's confirm button: closes the prompt and the word dialog, then opens login
 * from [activity] (the word dialog's activity when none is given).
 */
class LoginPromptListener(
    private val dialog: DialogWordClickForEng?,
    private val activity: Activity? = dialog?.activity
) : (DialogInterface?) -> Unit {
    override fun invoke(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        dialog?.dismiss()
        BaseApplication.getApplication2().openLogin(activity)
    }
}
