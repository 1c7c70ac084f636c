/*
 * Binds an order to an optional callback as a no-argument function; a null callback does nothing.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopOrderInfo

class OrderInfoCallbackInvoker(
    val callback: ((ShopOrderInfo) -> Unit)?,
    val info: ShopOrderInfo
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(info)
    }
}
