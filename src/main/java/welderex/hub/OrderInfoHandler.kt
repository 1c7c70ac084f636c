/*
 * Callback that, for each order info, launches an OrderSyncCoroutine sync in the view model's
 * scope and passes onComplete along.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope

import com.welderex.shop.pojo.ShopOrderInfo

import kotlinx.coroutines.launch

class OrderInfoHandler(val viewModel: Modifier2, val onComplete: () -> Unit) : (ShopOrderInfo) -> Unit {

    override fun invoke(info: ShopOrderInfo) {
        viewModel.viewModelScope.launch { OrderSyncCoroutine(info, viewModel, onComplete).sync() }
    }
}
