package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the work for [order] on the IO dispatcher, then calls [onComplete].
 */
class OrderSyncCoroutine(
    private val order: ShopOrderInfo,
    private val repository: Modifier2,
    private val onComplete: () -> Unit
) {

    suspend fun sync() {
        // withContext suspends until the IO block finishes, so onComplete runs after it on the
        // caller's dispatcher.
        withContext(Dispatchers.IO, OrderIoBlock(order, null))
        onComplete()
    }
}
