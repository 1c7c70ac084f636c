/*
 * A callback that starts a coroutine on the IO dispatcher in the activity's scope and passes the
 * lesson's current dtype and content to updateIdStates.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchLessonSearchAction(
    private val activity: VideiMicroSearchActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.launch(Dispatchers.IO) {
            // The cast throws if getViewModel returns anything other than a LessonViewModel.
            val viewModel = activity.getViewModel() as LessonViewModel
            viewModel.updateIdStates(
                viewModel.microlessonInfo?.dtype,
                viewModel.microlessonInfo?.content,
            )
        }
    }
}
