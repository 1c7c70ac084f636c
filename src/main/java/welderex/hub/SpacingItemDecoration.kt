package welderex.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

    class SpacingItemDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only horizontal offsets are set, so items side by side are 2 × spacing apart (8
            // gives 16).
            outRect.left = spacing
            outRect.right = spacing
        }
    }
