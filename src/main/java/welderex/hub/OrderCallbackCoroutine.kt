/*
 * Saves an order through the repository on the IO dispatcher, then calls onDone on the caller's
 * context once the save returns.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程处理订单，完成后执行回调。
 */
internal class OrderCallbackCoroutine(
    private val orderInfo: ShopOrderInfo,
    private val repository: Modifier2,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            repository.saveOrder(orderInfo)
        }
        onDone()
    }
}
