/*
 * Shows ExamTodayDoneDialog with the given count only when both id lists are null or empty, with
 * its listener bound to the activity; in every other case the call does nothing.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog

import welderex.hub.TodayDoneListener

class ExamTodayDoneDisplayAction(
    private val ids: List<String>?,
    private val errorIds: List<String>?,
    private val act: ExamResultShareNewActivity
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        if (ids.isNullOrEmpty()) {
            if (errorIds.isNullOrEmpty() == true) {
                val dialog = ExamTodayDoneDialog.newInstance(count)
                dialog.listener = TodayDoneListener(act)
                dialog.show(act.supportFragmentManager, "ExamTodayDoneDialog")

            }
        }
    }
}
