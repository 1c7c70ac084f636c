/*
 * Supplies the content of a lazy order list as a function over LazyListScope. It emits one row per
 * paged ShopOrderInfo, each drawn by OrderItemContent with the click and retry callbacks and the
 * shared selection and pending-delete state. A footer row always follows the orders.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.welderex.shop.pojo.ShopOrderInfo

class OrderListContent(
    private val items: LazyPagingItems<ShopOrderInfo>,
    private val onItemClick: (ShopOrderInfo) -> Unit,
    private val onRetry: () -> Unit,
    private val selectedOrderState: MutableState<Pair<Boolean, ShopOrderInfo?>>,
    private val pendingDeleteState: MutableState<Pair<Boolean, ShopOrderInfo?>>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.itemCount,
            itemContent = composableLambdaInstance(
                406263233, true,
                OrderItemContent(items, onItemClick, onRetry, selectedOrderState, pendingDeleteState)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        scope.item(content = OrderListFooters.footer)
        // append is the load state for the next page at the end of the list; the loading row,
        // placed after the footer, appears only while it is Loading.
        val state = items.loadState.append
        if (state == LoadState.Loading) {
            scope.item(content = OrderListFooters.loading)
        }
    }

}
