package welderex.hub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/** Runs [action] once the flow has emitted everything and completed without an error. */
fun <T> Flow<T>.onDone(action: suspend () -> Unit): Flow<T> = onCompletion { cause ->
    if (cause == null) action()
}
