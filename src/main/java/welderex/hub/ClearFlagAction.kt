/*
 * A no-argument callback that sets a shared Boolean state back to false.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class ClearFlagAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
