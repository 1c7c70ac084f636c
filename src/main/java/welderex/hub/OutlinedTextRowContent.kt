/*
 * Row content that shows the given text in white, with a null text shown as an empty string.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class OutlinedTextRowContent(private val text: String?) {

    @Composable
    operator fun RowScope.invoke() {
        Text(text = text ?: "", color = Color.White)
    }
}
