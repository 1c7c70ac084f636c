// Stand-in for the maker's SDK view com.welderex.ciku.component.WordStrokeAnimView (stroke-order
// animation of a character, not served by any registry): draws the strokes given to it up to the
// current step; StrokeAnimHandler advances the step.
package com.welderex.ciku.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

open class WordStrokeAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var strokes: List<Path> = emptyList()
        set(value) {
            field = value
            step = 0
            invalidate()
        }

    /** How many strokes are drawn. */
    var step = 0
        set(value) {
            field = value.coerceIn(0, strokes.size)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f * resources.displayMetrics.density
        color = Color.BLACK
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until step) canvas.drawPath(strokes[i], paint)
    }
}
