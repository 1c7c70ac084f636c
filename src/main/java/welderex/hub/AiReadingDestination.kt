/*
 * Bridges a navigation destination to the AI text panel. The back-stack entry's "textString"
 * argument is trimmed and written into the repository as both the text and the source text. The
 * panel is then composed with the same repository, controller and listener.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AiReadingDestination(
    private val viewModel: TranslationRepo?,
    private val navController: NavHostController,
    private val onAction: TranslationPanelListener,
) {
    @Composable
    fun AnimatedContentScope.Content(it: NavBackStackEntry) {
        // This runs on every recomposition and not inside an effect, so the repository is written
        // again each time the composable reruns, not only on first entry.
        val TextString = it.arguments?.getString("textString")
        if (TextString != null) {
            viewModel?.updateText(TextString.trim())
            viewModel?.updateSourceText(TextString.trim())
        }
        // With a null repository nothing is updated or drawn, and the destination stays empty.
        if (viewModel != null) {
            TextAiPanelContent(navController, viewModel, onAction)
        }
    }
}
