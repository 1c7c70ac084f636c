/*
 * Handles the buttons of a delete confirmation over BookPlanEditDialog. The positive button
 * deletes the review plan by planId, reports it to onConfirm with false, and closes both dialogs.
 * Any other button only closes both.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

class DeleteConfirmListener(private val dialog: BookPlanEditDialog) :
    Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialogInterface: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DBReviewApi.deleteReviewPlan(dialog.planId)
            dialog.onConfirm?.invoke(dialog.planId, false)
            dialogInterface?.dismiss()
            dialog.dismiss()
        } else {
            dialogInterface?.dismiss()
            dialog.dismiss()
        }
    }
}
