/*
 * Destination content that shows ShopAddressMainScreen with the screen state, the address callback
 * and a back action that navigates up through navAction's instance.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welderex.shop.pojo.ShopAddressInfo

class ShopNavComposable(
    private val navState: ScreenViewModel,
    private val onAddressSelected: (ShopAddressInfo) -> Unit,
    private val navAction: NavActions2
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Enabled is false, so this handler never intercepts back presses.
        BackHandler(false) {
            navAction.obtainInstance().navigateUp(backStackEntry)
        }
        val backAction: () -> Unit = { navAction.obtainInstance().navigateUp(navState, backStackEntry) }
        ShopAddressMainScreen(navState, backAction, onAddressSelected)
    }
}
