// Stand-in for the maker's SDK view com.welderex.lib.ocr.photoeditor.DrawingView (the brush layer
// of the photo editor, not served by any registry): records the user's brush strokes as shapes and
// draws them.
package com.welderex.lib.ocr.photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** A brush stroke. */
    class LinePath(val path: Path)

    /** A drawn shape and the paint it was drawn with. */
    class DrawShape(val drawable: LinePath?, val paint: Paint)

    /** Brush width, as a multiple of the density. */
    var paintScaleFactor: Float = 10f

    val drawShapes: MutableList<DrawShape?> = mutableListOf()

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = paintScaleFactor * resources.displayMetrics.density
        color = Color.argb(0x80, 0xFF, 0xD7, 0x00)
    }

    fun reset() {
        drawShapes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (shape in drawShapes) {
            val path = shape?.drawable?.path ?: continue
            canvas.drawPath(path, shape.paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN ->
                drawShapes.add(DrawShape(LinePath(Path().apply { moveTo(event.x, event.y) }), newPaint()))
            MotionEvent.ACTION_MOVE -> drawShapes.lastOrNull()?.drawable?.path?.lineTo(event.x, event.y)
        }
        invalidate()
        return true
    }
}
