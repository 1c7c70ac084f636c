package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Advances the autoplay cursor to the next detail. Past the end it wraps to the
 * start, marks the list as finished and posts the finished event. When autoplay
 * is on it waits the configured interval first. It then posts the detail
 * together with the repeat index while the scope is still active.
 */
internal class AutoplayAdvance(
    private val fragment: DictationAutoplayFragment,
    private val autoplay: Boolean,
) {
    /**
     * Precondition: list must be non-empty, since the wrap branch reads its last item.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = fragment.autoplayViewModel
        vm.index++
        val nextInfo = if (vm.index < vm.list.size) {
            vm.finished = false
            vm.list[vm.index]
        } else {
            vm.index = 0
            vm.finished = true
            vm.finishedEvent.postValue(Event(false))
            // On wrap the cursor restarts at 0 but the last detail is posted again; e.g. with 3
            // items, index 3 becomes 0 and item 2 is posted.
            vm.list.last()
        }
        if (autoplay) {
            val delayTime = fragment.autoplayViewModel.intervalSeconds * 1000L
            delay(delayTime)
        }
        // Nothing is posted if the scope was cancelled during the delay.
        if (scope.isActive) {
            fragment.viewModel.detailPositionLive.postValue(nextInfo to fragment.autoplayViewModel.repeatIndex)
        }
    }
}
