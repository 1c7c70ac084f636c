/*
 * Hides both the dialog and the result by clearing their two Compose state flags.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class ResetFlagsAction(
    private val dialogVisible: MutableState<Boolean>,
    private val resultVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        resultVisible.value = false
    }
}
