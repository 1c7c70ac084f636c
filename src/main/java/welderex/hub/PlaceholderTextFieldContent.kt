/*
 * Text-field decoration that draws the placeholder in grey while the text is empty, then draws the
 * field itself.
 */
package welderex.hub

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class PlaceholderTextFieldContent(
    private val text: String,
    private val placeholder: String?
) {
    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        if (text.isEmpty()) {
            Text(
                text = placeholder ?: "",
                color = Color(0xFF888888)
            )
        }
        // Always called, so the field is present whether or not the placeholder shows.
        innerTextField()
    }
}
