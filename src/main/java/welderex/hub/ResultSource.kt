package welderex.hub

import android.graphics.Rect

/**
 * One laid-out row of a flow layout (the chip lists): how many items it holds and how much of
 * its width is left free. Row strategies ([ResultCallback]) spread the items over that space.
 */
interface ResultSource {
    /** Items in the row. */
    val count: Int

    /** Width left free on the row, in px. */
    val freeWidth: Int
}

/** Measures of a row for the row strategies. */
object LayoutMath {
    /** The free width of [row], the space the strategy hands out. */
    fun measure(row: ResultSource): Int = row.freeWidth
}

/** One item of a row: the rectangle it is laid out in. */
class RectItem(val rect: Rect)
