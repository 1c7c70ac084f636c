package welderex.hub

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pulls the neighbour pages in by [offsetPx], so their edges show beside the current card. */
class PageOffsetTransformer(private val offsetPx: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pager = page.parent?.parent as? ViewPager2
        val offset = position * -(2 * offsetPx)
        if (pager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            page.translationY = offset
        } else {
            page.translationX = offset
        }
    }
}
