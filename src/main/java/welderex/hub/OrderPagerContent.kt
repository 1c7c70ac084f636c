/*
 * Chooses the content of a pager page: pages 0, 1 and 2 each show OrderListPage with their own
 * paged order list and page action, sharing the state, login flag and three action callbacks. Any
 * other page index renders nothing.
 */
package welderex.hub

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.welderex.shop.pojo.ShopOrderInfo

@Composable
fun PagerScope.OrderPagerContent(
    page: Int,
    state: OrderScreenState,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    orderList1: LazyPagingItems<ShopOrderInfo>,
    orderList2: LazyPagingItems<ShopOrderInfo>,
    orderList3: LazyPagingItems<ShopOrderInfo>
) {
    when(page) {
        0 -> {
            // Only this page wraps onAction2 in a remembered lambda, which is kept across
            // recompositions until onAction2 changes; the other pages pass onAction2 itself.
            OrderListPage(
                state,
                state.isLoggedIn,
                onAction1,
                remember(onAction2) { { onAction2() } },
                onAction3,
                orderList1,
                FirstOrderPageAction(state, onAction2)
            )
        }

        1 -> {
            OrderListPage(
                state,
                state.isLoggedIn,
                onAction1,
                onAction2,
                onAction3,
                orderList2,
                SecondOrderPageAction(state, onAction2)
            )
        }

        2 -> {
            OrderListPage(
                state,
                state.isLoggedIn,
                onAction1,
                onAction2,
                onAction3,
                orderList3,
                ThirdOrderPageAction(state, onAction2)
            )
        }

        else -> {}
    }
}
