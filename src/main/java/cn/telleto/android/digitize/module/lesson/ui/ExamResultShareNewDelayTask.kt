package cn.telleto.android.digitize.module.lesson.ui

import kotlinx.coroutines.delay

suspend fun ExamResultShareNewDelayTask(act: ExamResultShareNewActivity) {
    // Waits 600 ms, then loads the selected index rather than 0.
    delay(600)

    act.viewModel.loadBook(
        act.bookId,act.selectedIndex, {
            // today's lists still to do: new words (7) and those due again or answered wrong (8)
            val tasks = act.viewModel.resultLiveData.value
            ExamTodayDoneDisplayAction(tasks?.get(7), tasks?.get(8), act)(act.viewModel.todayCount)
        }
    )
}
