// Stand-in for androidx.paging.compose.LazyPagingItems (paging-compose, not served by any
// registry): the items of a paged list with their load states. This stand-in holds an
// already-loaded list (nothing more to load).
package androidx.paging.compose

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LazyPagingItems<T : Any>(items: List<T>) {
    private val items: List<T> = items.toList()

    var loadState: CombinedLoadStates = CombinedLoadStates(
        refresh = LoadState.NotLoading(true),
        prepend = LoadState.NotLoading(true),
        append = LoadState.NotLoading(true)
    )
        private set

    val itemCount: Int
        get() = items.size

    operator fun get(index: Int): T? = items[index]

    fun peek(index: Int): T? = items[index]

    fun refresh() {}

    fun retry() {}
}
