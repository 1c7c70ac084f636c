package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationPlayFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The sound-wave animation of the dictation play page, launched when a word is shown: steps the
 * view model's soundWaveState through 1, 2, 3 every 300 ms until the job is cancelled (the next
 * word cancels it), then clears it to 0. [completion] is unused; it is null at every call.
 */
class SoundWaveAnimation(
    private val fragment: DictationPlayFragment,
    @Suppress("unused") private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = fragment.viewModel.soundWaveState
        var step = 0
        try {
            while (scope.isActive) {
                state.set(step % 3 + 1)
                step++
                delay(300)
            }
        } finally {
            state.set(0)
        }
    }
}
