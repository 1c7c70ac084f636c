/*
 * Icon button whose click runs an action built from the navigation controller and context, with a
 * shared icon as its content.
 */
package welderex.hub

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class ReadHistoryIconButton(
    private val controller: NavHostController,
    private val context: Context,
) {
    /**
     * A new click action is created on each recomposition.
     */
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = PopBackOrFinishAction(controller, context),
            content = ReadHistoryIcons.icon,
        )
    }
}
