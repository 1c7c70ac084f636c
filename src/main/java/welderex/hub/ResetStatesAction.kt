/*
 * No-argument callback that sets the loading and flash states to false directly, and sets the
 * processing state to false through StateUtils.setState.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class ResetStatesAction(
    private val isLoading: MutableState<Boolean>,
    private val isFlashOn: MutableState<Boolean>,
    private val isProcessing: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isLoading.value = false
        isFlashOn.value = false
        StateUtils.setState(isProcessing,false)
    }
}
