/*
 * After a 600 ms pause, loads the activity's book at index 0 and ignores completion.
 */
package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

suspend fun ExamResultShareDelayTask(act: ExamResultShareActivity) {
    delay(600)

    act.viewModel.loadBook(
        act.bookId,0, {
        }
    )
}
