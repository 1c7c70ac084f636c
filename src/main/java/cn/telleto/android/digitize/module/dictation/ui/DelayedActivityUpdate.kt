package cn.telleto.android.digitize.module.dictation.ui

import kotlinx.coroutines.delay

/**
 * Updates the activity's selection with [flag] after a short delay.
 */
internal class DelayedActivityUpdate(
    private val activity: DictationWorkListActivity,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        // Waits 300 ms; if the coroutine is cancelled meanwhile, no update happens.
        delay(300)
        activity.updateSelection(flag)
    }
}
