package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

suspend fun ExamResultShareNewDelayTask(act: ExamResultShareNewActivity) {
    // Waits 600 ms, then loads the selected index rather than 0.
    delay(600)

    act.viewModel.loadBook(
        act.bookId,act.selectedIndex, {
        }
    )
}
