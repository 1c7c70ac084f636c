/*
 * Bundles every argument OrderListContent needs so the same composable call can be replayed later.
 * When invoked with a Composer, it calls OrderListContent again with those stored values.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo

class OrderListContentRestart(
    private val modifier: Modifier2,
    private val isLoading: Boolean,
    private val onClickCancel: ResultSupplier<Unit>,
    private val onClickRetry: ResultSupplier<Unit>,
    private val onClickRefresh: ResultSupplier<Unit>?,
    private val orders: LazyPagingItems<ShopOrderInfo>,
    private val onOrderClick: Function1<ShopOrderInfo, Unit>?,
    private val changedBits: Int,
    private val defaultBits: Int,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedBits are forwarded with bit 0 forced on. The changed argument passed
        // to invoke is not used. defaultBits goes through unchanged.
        OrderListContent(
            modifier,
            isLoading,
            onClickCancel,
            onClickRetry,
            onClickRefresh,
            orders,
            onOrderClick,
            composer,
            changedBits or 1,
            defaultBits
        )
    }
}
