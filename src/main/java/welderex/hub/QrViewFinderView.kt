/*
 * Draws the scanner overlay: a half-transparent dark mask over the whole view except a centred
 * square, and a white outline around that square. The square is computed in onSizeChanged and kept
 * in viewFinderRect, which onDraw then reads. Setting isScanning stores the flag and asks for a
 * redraw.
 */
package welderex.hub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scanner's viewfinder: a centred square frame; a code counts only when it lies inside
 * [viewFinderRect]. [isScanning] is true while the preview runs.
 */
class QrViewFinderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    val viewFinderRect = RectF()

    var isScanning: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Alpha 0x80 gives black at about half opacity, so the camera preview stays visible under the
     * mask.
     */
    private val maskPaint = Paint().apply { color = Color.argb(0x80, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The side is 70% of the shorter edge. For example, at w=1080 and h=1920 the side is 756,
        // left is 162 and top is 582, giving the rect (162, 582, 918, 1338).
        val size = minOf(w, h) * 0.7f
        val left = (w - size) / 2f
        val top = (h - size) / 2f
        viewFinderRect.set(left, top, left + size, top + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = viewFinderRect
        // The top and bottom bands span the full width, and the side bands only the square's
        // height, so no area is painted twice and the mask's darkness stays even.
        canvas.drawRect(0f, 0f, width.toFloat(), r.top, maskPaint)
        canvas.drawRect(0f, r.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, r.top, r.left, r.bottom, maskPaint)
        canvas.drawRect(r.right, r.top, width.toFloat(), r.bottom, maskPaint)
        canvas.drawRect(r, framePaint)
    }
}
