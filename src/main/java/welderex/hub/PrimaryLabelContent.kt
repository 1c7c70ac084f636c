package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Label of a dialog's primary (outlined) button, beside OutlinedTextRowContent. */
class PrimaryLabelContent(private val text: String?) {

    @Composable
    operator fun RowScope.invoke() {
        Text(text = text ?: "")
    }
}
