package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hands each value to [destination] in [scope]; a new value cancels the delivery of the one
 * before if it is still running. [running] holds the current delivery, [last] the last value.
 */
class DestinationChannel<T>(
    private val running: CaptureRef<Job>,
    private val last: CaptureRef<T>,
    private val scope: CoroutineScope,
    private val destination: (T) -> Unit
) : (T) -> Unit {

    override fun invoke(value: T) {
        last.value = value
        running.value?.cancel()
        running.value = scope.launch { destination(value) }
    }
}
