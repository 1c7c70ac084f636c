/*
 * Draws one cell of a grid of strings and reports the cell's index on click. In single-select mode
 * a cell is selected only when its index equals selectedIndex; otherwise it is selected when its
 * string is in selectedItems, so equal strings show as selected together.
 */
package welderex.hub

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

internal class SelectableGridItem(
    private val items: List<String>,
    private val singleSelect: Boolean,
    private val selectedIndex: Int,
    private val selectedItems: List<String>,
    private val onClick: (Int) -> Unit
) {

    @Composable
    fun LazyGridItemScope.gridCell(index: Int) {
        val selected =
            if (singleSelect) index == selectedIndex else items[index] in selectedItems

        LevelSelectItem(
            title = items[index],
            selected,
            modifier = Modifier.padding(horizontal = 6.dp).composed { Modifier.clickable { onClick(index) } },
            height = 52.dp
        )
    }
}
