/*
 * Renders a centered dialog body: a title above a row of two equal-width, rounded outlined
 * buttons. The primary button calls onPrimaryClick and then onSecondaryClick, so the secondary
 * callback runs whichever button is pressed. The secondary button calls only onSecondaryClick.
 * Each label is drawn by the composable passed as that button's content, and the second button
 * takes its fill from ButtonColorPalette.buttonBackground.
 */
package welderex.hub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * On a primary press, onSecondaryClick runs straight after onPrimaryClick, so it sees whatever
 * state the primary action has already changed.
 */
@Composable
fun DialogButtonsContent(
    title: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    primaryLabel: String,
    secondaryLabel: String
) {
    // Fills the width with 12dp of vertical padding and centers the title and the button row.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp)
    ) {
        Text(title,
            modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyle(
                color = Color(0xFF343434),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        // Both buttons use weight(1f), so they split the row's width evenly and are then each
        // inset 8dp on either side.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
        ) {
            OutlinedButton(
                // Runs the primary action, then the secondary one
                onClick = {
                    onPrimaryClick()
                    onSecondaryClick()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                shape = RoundedCornerShape(16.dp),
                content = { PrimaryLabelContent(primaryLabel) }
            )
            // Overrides the outlined default colors with a background taken from the palette.
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(ButtonColorPalette.buttonBackground),
                content = { OutlinedTextRowContent(secondaryLabel) }
            )
        }
    }
}
