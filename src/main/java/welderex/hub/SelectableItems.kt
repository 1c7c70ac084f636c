package welderex.hub

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * The cell content of the target grid: each index draws [SelectableGridItem.gridCell] for
 * [items] (single-select by [selectedIndex], else by the texts in [selectedItems]); a tap calls
 * [onClick] with the index.
 */
fun selectableItems(
    items: List<String>,
    singleSelect: Boolean,
    selectedIndex: Int,
    selectedItems: List<String>,
    onClick: (Int) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit {
    val cell = SelectableGridItem(items, singleSelect, selectedIndex, selectedItems, onClick)
    return { index -> with(cell) { gridCell(index) } }
}
