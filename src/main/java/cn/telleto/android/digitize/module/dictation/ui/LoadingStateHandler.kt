package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.Event

/**
 * Clears the sound-playing flag and, when no stroke is in progress, posts the
 * save-state event.
 */
internal class LoadingStateHandler(
    private val fragment: DictationWordDetailFragment,
) : (Boolean) -> Unit {
    /**
     * The value is ignored; every call ends sound playback.
     */
    override fun invoke(value: Boolean) {
        fragment.soundPlaying = false
        // Save state is posted only when no stroke is running.
        if (!fragment.strokeInProgress) {
            fragment.detailViewModel.saveState.postValue(Event(true))
        }
    }
}
