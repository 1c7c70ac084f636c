package welderex.hub

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates by [resId] (an action or destination id) only when the current destination can take
 * it, so a second tap or a late callback after the page has already moved on does nothing instead
 * of throwing.
 */
fun NavController.navigateSafe(resId: Int, args: Bundle? = null) {
    val current = currentDestination ?: return
    if (current.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}

/** The same guarded navigation under the name other pages use. */
fun NavController.navigateTo(resId: Int, args: Bundle? = null) = navigateSafe(resId, args)

/** The same guarded navigation, called with the controller as the first argument. */
fun navigate(controller: NavController, resId: Int, args: Bundle? = null) = controller.navigateSafe(resId, args)

/** The same guarded navigation under the name the pad pages use. */
fun NavController.safeNavigate(resId: Int, args: Bundle? = null) = navigateSafe(resId, args)
/** Goes to [resId] from [controller] (see [navigateTo]), in the form the dictation result callbacks call it. */
@JvmName("navigateToFrom")
fun navigateTo(controller: NavController, resId: Int, args: Bundle? = null) = controller.navigateTo(resId, args)
