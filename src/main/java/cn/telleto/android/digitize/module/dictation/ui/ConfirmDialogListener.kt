package cn.telleto.android.digitize.module.dictation.ui

import android.content.DialogInterface

/**
 * Confirm-dialog listener for score submission: dismisses the dialog and submits
 * unless the negative button was pressed.
 */
internal class ConfirmDialogListener(
    private val fragment: DictationResultScoreFragment,
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        // The dialog is dismissed whichever button was pressed.
        dialog?.dismiss()
        // Positive, neutral or any other button submits the score.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            fragment.submitScore()
        }
    }
}
