/*
 * Assigns a value to a Compose MutableState, whose readers then recompose.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

object StateUtils {
    fun <T> setState(state: MutableState<T>, value: T) {
        state.value = value
    }
}
