package welderex.hub

import android.app.Activity
import androidx.navigation.NavHostController

/**
 * A null navController counts as having no previous entry, so the activity is finished instead.
 */
class BackPressAction(
    private val navController: NavHostController?,
    private val inputState: TranslationRepo,
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        // Navigate up only when there is a previous entry and some input; otherwise close the screen
        if (navController?.previousBackStackEntry == null || inputState.text.value.isNullOrEmpty()) {
            activity?.finish()
        } else {
            navController?.navigateUp()
        }
    }
}
