package welderex.hub

import android.widget.TextView
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The card-done dialog of the review index: shows the time the cards took ([alert], in
 * milliseconds, as seconds) and closes on confirm.
 */
class CardDoneListener(
    private val activity: UserReviewIndexActivity,
    private val alert: String
) : ExamCardDoneDialog.Listener {

    override fun onShown(dialog: ExamCardDoneDialog, message: TextView) {
        val seconds = (alert.toIntOrNull() ?: 0) / 1000
        message.text = activity.getString(R.string.exam_card_done_message, seconds)
    }

    override fun onConfirm(dialog: ExamCardDoneDialog) {
        dialog.dismiss()
    }
}
