/*
 * When invoked, starts LoadShopAddressesCoroutine on the IO dispatcher in the view model's
 * viewModelScope and registers a ViewModelCompletionHandler built from the same view model, helper
 * and back stack entry.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能：启动ViewModel协程并在协程执行完后调用完成处理器
 */
class ViewModelLaunchAction(
    val viewModel: ScreenViewModel,
    val helper: NavActions2,
    val backStackEntry: NavBackStackEntry
) : Function0<Unit> {
    override fun invoke() {
        // invokeOnCompletion runs the handler whether the job completes, fails or is cancelled, as
        // when viewModelScope is cleared, on whatever thread completes it.
        viewModel.viewModelScope
            .launch(
                Dispatchers.IO,
                block = LoadShopAddressesCoroutine(
                    viewModel,
                    null,
                    null
                )
            )
            .invokeOnCompletion(
                ViewModelCompletionHandler(
                    viewModel,
                    helper,
                    backStackEntry
                )
            )
    }
}
