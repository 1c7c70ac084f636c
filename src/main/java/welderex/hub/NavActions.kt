/*
 * Holds navigation callbacks that act only when the given back-stack entry is RESUMED. Calls made
 * while the entry is in any other state do nothing, for example during a transition.
 */
package welderex.hub

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavActions(navController: NavHostController) {
    val mineResumeAction: (NavBackStackEntry) -> Unit = {
        if(it.lifecycle.currentState == Lifecycle.State.RESUMED){
            navController.navigate("minetarget")
        }
    }
    val hearFromResumeAction: (NavBackStackEntry) -> Unit = {
        if(it.lifecycle.currentState == Lifecycle.State.RESUMED) {
            navController.navigate("hearFrom")
        }
    }
    /**
     * Goes back one screen under the same RESUMED check, but it is private, so only this class can
     * reach it.
     */
    private val upPressAction: (NavBackStackEntry) -> Unit = {
        if(it.lifecycle.currentState == Lifecycle.State.RESUMED) {
            navController.navigateUp()
        }
    }
}
