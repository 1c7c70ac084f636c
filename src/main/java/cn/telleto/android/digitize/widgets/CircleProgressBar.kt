/*
 * Draws a percentage ring: setting progress clamps the value and redraws, and onDraw fits a
 * centred square inside the padding, draws the full grey track, then the coloured arc over it.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing a percentage: a grey track with the arc of [progress] (0 to 100, clamped)
 * drawn clockwise from the top.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Three dp in pixels; at density 2 the stroke is 6px.
     */
    private val strokeWidth = 3f * resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.parseColor("#E5E5E5")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF6A3D")
    }

    private val oval = RectF()

    private var percent = 0f

    var progress: Float
        get() = percent
        /**
         * Renamed on the JVM so this setter does not clash with setProgress(Float), which has the
         * same JVM signature.
         */
        @JvmName("progressAssign") set(value) = setProgress(value)

    fun setProgress(value: Float) {
        // 150 becomes 100 and -5 becomes 0.
        percent = value.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Skips drawing when the square is no wider than the stroke.
        if (size <= strokeWidth) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        // Inset by half the stroke so the stroke stays inside the square.
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Starts at -90 degrees (the top); 25 percent sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90f, 360f * percent / 100f, false, progressPaint)
    }
}
