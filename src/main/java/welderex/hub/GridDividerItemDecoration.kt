/*
 * Adds drawable dividers between the cells of a RecyclerView laid out as a grid. The divider is
 * read once from the activity theme. getItemOffsets reserves room to the right of and below each
 * cell. onDraw paints a horizontal strip below every visible child and a vertical strip to its
 * right, inside that room. The gaps depend on the layout manager type, its span count and, for
 * staggered grids, its orientation.
 */
package welderex.hub

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridDividerItemDecoration(activity: FragmentActivity) : RecyclerView.ItemDecoration() {
    /**
     * Reads the theme's listDivider at index 0 and recycles the typed array before returning the
     * drawable; the !! throws if the theme defines no divider.
     */
    val divider: Drawable = activity.obtainStyledAttributes(ATTRS).let {
        val drawable = it.getDrawable(0)!!
        it.recycle()
        drawable
    }

    // The last row gets no bottom divider, the last column no right divider.
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        // Stays -1 for any other layout manager, whose branches below return constants and never
        // take a modulo by it.
        var spanCount = -1
        spanCount = when (parent.layoutManager) {
            is GridLayoutManager -> (parent.layoutManager as GridLayoutManager).spanCount
            is StaggeredGridLayoutManager -> (parent.layoutManager as StaggeredGridLayoutManager).spanCount
            else -> spanCount
        }
        val childCount = parent.adapter?.itemCount?:0
        // A grid position counts as last row when it is at or past the start of the trailing
        // partial row; with 10 items and 3 spans the threshold is 10 - 1 = 9, so only position 9
        // qualifies.
        val lastCount = if (parent.layoutManager is GridLayoutManager) {
            if (position >= childCount - childCount % spanCount) {
                true
            } else {
                false
            }
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {
            if ((parent.layoutManager as StaggeredGridLayoutManager).orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (position >= childCount - childCount % spanCount) {
                    true
                } else {
                    false
                }
            } else {
                // Horizontal staggered grids mark every spanCount-th position instead, e.g.
                // positions 2, 5, 8 with 3 spans.
                if ((position + 1) % spanCount == 0) {
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }


        if (lastCount) {
            // Cells treated as last get only a right gap of the divider's intrinsic width.
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        } else {
            // True when the cell also needs a right gap; grids and vertical staggered grids drop
            // it for every spanCount-th position, e.g. position 5 with 3 spans keeps only its
            // bottom gap.
            val condition = if (parent.layoutManager is GridLayoutManager) {
                if ((position + 1) % spanCount != 0) {
                    true
                } else {
                    false
                }

            } else if (parent.layoutManager is StaggeredGridLayoutManager) {
                if ((parent.layoutManager as StaggeredGridLayoutManager).orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((position + 1) % spanCount != 0) {
                        true
                    } else {
                        false
                    }
                } else {
                    // Horizontal staggered grids keep the right gap only before the trailing
                    // partial group.
                    if (position < childCount - childCount % spanCount) {
                        true
                    } else {
                        false
                    }
                }

            } else {
                // Any other layout manager gets both gaps.
                true
            }
            if (condition) {
                outRect.set(0, 0, divider.intrinsicWidth, divider.intrinsicHeight)
            } else {
                outRect.set(0, 0, 0, divider.intrinsicHeight)
            }
        }
    }

    /**
     * Two passes over the currently attached children only, drawn beneath the item views.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            // The horizontal strip runs a divider width past the right margin so it meets the
            // vertical strip at the cell's corner.
            val right = child.right + divider.intrinsicWidth + params.rightMargin
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }

        // The second pass fills the right gap, spanning the child's height plus its top and bottom
        // margins.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            val left = child.right + params.rightMargin
            val right = left + divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    companion object {
        @JvmField
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

}
