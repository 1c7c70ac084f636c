package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

    class SpacingItemDecoration @JvmOverloads constructor(
        private val spaceHorizontal: Int,
        /** Space above and below each item (0: none). */
        private val spaceVertical: Int = 0
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Items side by side are 2 × spacing apart (8 gives 16); vertical offsets are set only
            // when spaceVertical is given.
            outRect.left = spaceHorizontal
            outRect.right = spaceHorizontal
            if (spaceVertical > 0) {
                outRect.top = spaceVertical
                outRect.bottom = spaceVertical
            }
        }
    }
