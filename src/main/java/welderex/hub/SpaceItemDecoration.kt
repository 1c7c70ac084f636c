package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between list/grid items: [horizontal] px between neighbours side by side and
 * [vertical] px between rows (half on each side of every item).
 */
class SpaceItemDecoration @JvmOverloads constructor(
    private val horizontal: Int,
    private val vertical: Int = horizontal
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontal / 2
        outRect.right = horizontal / 2
        outRect.top = vertical / 2
        outRect.bottom = vertical / 2
    }
}
