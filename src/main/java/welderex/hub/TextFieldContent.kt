/*
 * Composable that forwards its title, subtitle, hint, nullable enabled flag and change callback to
 * a shared text field composable.
 */
package welderex.hub

import androidx.compose.runtime.Composable

class TextFieldContent(
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val enabled: Boolean?,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        StateUtils.TextField(title, subtitle, hint, enabled, onValueChange)
    }
}
