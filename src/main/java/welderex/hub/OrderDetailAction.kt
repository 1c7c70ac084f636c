/*
 * Callable action that reads the order from the state pair and, when a scope exists, launches it
 * through BaseViewModel with an OrderStateUpdate on the same state and an OrderSuccessRequest
 * carrying onSuccess.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

    class OrderDetailAction(
        private val scope: WelderexAppInfoApi?,
        private val state: MutableState<Pair<Boolean, ShopOrderInfo?>>,
        private val onSuccess: kotlin.jvm.functions.Function0<kotlin.Unit>,
    ) : () -> Unit {
        override fun invoke() {
            val order = state.value.second
            // With a null scope nothing is launched and onSuccess is never called.
            scope?.let {
                BaseViewModel.launch(it,
                    OrderStateUpdate(state),
                    null,
                    OrderSuccessRequest(order, it, null, onSuccess))
            }
        }
    }
