/*
 * Back action for a screen. It starts an AddressListLoader on the view model through
 * CoroutineLauncher, then hands the back stack entry to the navigation handler.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry

class NavBackAction(
    private val viewModel: ScreenViewModel,
    private val navActions: NavActions2,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {

    override fun invoke() {
        CoroutineLauncher.launch(viewModel, null, null, AddressListLoader(viewModel, true, null), 3)
        navActions.onBackStackEntry.invoke(backStackEntry)
    }
}
