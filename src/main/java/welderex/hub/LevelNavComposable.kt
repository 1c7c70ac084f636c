/*
 * Navigation destination content that routes back presses to a callback and shows the user target
 * selection screen, built from the shared view model and the callbacks given at construction.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class LevelNavComposable(
    private val onBack: () -> Unit,
    private val state: ReviewViewModel,
    private val onNavigateUp: () -> Unit,
    private val onLevelSelect: () -> Unit,
    private val entryIndex: Int,
    private val navController: NavActions,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // While this content is composed, system back runs onBack.
        BackHandler { onBack() }
        // Rebuilt on each recomposition, bundling this back stack entry with the index, state,
        // navigation actions and dismiss callback.
        val redirectAction = HearFromRedirectAction(
            entryIndex,
            state,
            navController,
            entry,
            onDismiss,
        )
        UserTargetSelectionScreen(
            value = state,
            onRedirect = redirectAction,
            onNavigateUp = onNavigateUp,
            onLevelSelect = onLevelSelect,
        )
    }
}
