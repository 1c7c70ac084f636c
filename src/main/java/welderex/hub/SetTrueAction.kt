/*
 * No-argument callback that sets the wrapped Compose state to true on each call.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
