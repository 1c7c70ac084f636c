package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

    class SpacingItemDecoration @JvmOverloads constructor(
        private val spacing: Int,
        /** Space above and below each item (0: none). */
        private val verticalSpacing: Int = 0
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Items side by side are 2 × spacing apart (8 gives 16); vertical offsets are set only
            // when verticalSpacing is given.
            outRect.left = spacing
            outRect.right = spacing
            if (verticalSpacing > 0) {
                outRect.top = verticalSpacing
                outRect.bottom = verticalSpacing
            }
        }
    }
