package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls [action] with the last value it was given once no new value came for [DELAY_MS]; each
 * value cancels the call still waiting for the one before. [pending] holds the waiting call.
 */
class Debouncer<T>(
    private val pending: CaptureRef<Job>,
    private val scope: CoroutineScope,
    private val action: (T) -> Unit
) : (T) -> Unit {

    override fun invoke(value: T) {
        pending.value?.cancel()
        pending.value = scope.launch {
            delay(DELAY_MS)
            action(value)
        }
    }

    companion object {
        const val DELAY_MS = 300L
    }
}
