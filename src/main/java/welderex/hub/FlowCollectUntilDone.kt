package welderex.hub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/** Runs [action] once this flow has been collected to its end (not when it failed or was cancelled). */
fun <T> Flow<T>.collectUntilDone(action: suspend () -> Unit): Flow<T> = onCompletion { cause ->
    if (cause == null) action()
}
