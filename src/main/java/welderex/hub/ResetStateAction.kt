/*
 * A callback that resets the shared Compose state to false with no order, which triggers
 * recomposition of its readers.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

class ResetStateAction(
    private val state: MutableState<Pair<Boolean, ShopOrderInfo?>>,
) : () -> Unit {

    override fun invoke() {
        state.value = Pair(false, null)
    }

}
