package cn.telleto.android.digitize.module.exam.popup

import android.content.DialogInterface

/**
 * The answer to the settings dialog's reset question: it closes the question; confirm also
 * dismisses [dialog] and runs its reset.
 */
class ResetConfirmCallback(private val dialog: ExamQuizSettingDialog) : (DialogInterface?, Int) -> Unit {

    override fun invoke(d: DialogInterface?, which: Int) {
        d?.dismiss()
        if (which != DialogInterface.BUTTON_POSITIVE) return
        dialog.dismiss()
        dialog.onReset?.invoke()
    }
}
