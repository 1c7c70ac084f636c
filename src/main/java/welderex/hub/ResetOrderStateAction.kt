/*
 * When invoked, resets a Compose state pair to false and clears its ShopOrderInfo to null.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

import com.welderex.shop.pojo.ShopOrderInfo

class ResetOrderStateAction(private val state: MutableState<Pair<Boolean, ShopOrderInfo?>>) :
    () -> Unit {
    override fun invoke() {
        state.value = false to null
    }
}
