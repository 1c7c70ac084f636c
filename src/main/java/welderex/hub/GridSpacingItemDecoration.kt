/*
 * Adds spacing around the cells of a fixed two-column grid by splitting the horizontal gap between
 * neighbours. The outer side edges and the first row's top are left flush.
 */
package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration that adds horizontal and vertical spacing
 * between items in a 2-column RecyclerView grid.
 */
class GridSpacingItemDecoration(
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = if (column == 0) 0 else horizontalSpacing / 2
        // For example, position 3 is in column 1: it gets left = half the spacing and right = 0,
        // since (3 + 1) % 2 == 0.
        outRect.right = if ((position + 1) % spanCount == 0) 0 else horizontalSpacing / 2
        outRect.top = if (position < spanCount) 0 else verticalSpacing / 2
        outRect.bottom = verticalSpacing / 2
    }
}
