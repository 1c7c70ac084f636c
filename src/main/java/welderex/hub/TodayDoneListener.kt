package welderex.hub

import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity

/** The today-done dialog of the plan result page: confirming closes the dialog. */
class TodayDoneListener(private val activity: ExamResultShareNewActivity) : ExamTodayDoneDialog.Listener {
    override fun onConfirm(dialog: ExamTodayDoneDialog) {
        dialog.dismiss()
    }
}
