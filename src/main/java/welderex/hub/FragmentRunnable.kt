package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment

/**
 * The timed replay of the dictation play page, posted to the UI thread when the auto-repeat
 * interval has passed: plays the current word again with [repeatMode], and the completion
 * callback arms the next interval. Does nothing once the page has lost its view.
 */
class FragmentRunnable(
    private val fragment: DictationPlayFragment,
    private val repeatMode: Int
) : Runnable {
    override fun run() {
        val binding = fragment.view?.let { fragment.requireBinding() } ?: return
        val detail = fragment.viewModel.currentDetail ?: return
        fragment.viewModel.playAudio(
            detail,
            binding.ivDictationPlaySound,
            repeatMode,
            PlayCompletionCallback(fragment)
        )
    }
}
