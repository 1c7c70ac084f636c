/*
 * Keeps a mask bitmap the size of the view, filled with the mask colour, which onDraw paints so
 * that it hides whatever lies beneath the view. Finger strokes are drawn into that bitmap with a
 * CLEAR-mode paint, which punches transparent holes in it. When the finger lifts, reportProgress
 * samples the bitmap to estimate the erased share. The cleared flag stops further reports and
 * tells onSizeChanged whether a new bitmap starts covered or empty.
 */
package cn.telleto.android.digitize.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card: a solid mask drawn over whatever lies below the view, which the finger erases.
 * After each stroke the erased share of the mask (0-100) is reported; once it reaches
 * [setMaxPercent] the listener's onScratchCleared is called (the owner usually calls [clearMask]).
 * [resetMask] covers the view again.
 */
class ScratchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Scratch progress and completion. */
    interface ScratchCallback {
        fun onScratchProgress(percent: Int)
        fun onScratchCleared(scratchView: ScratchView)
    }

    private var maskColor = Color.LTGRAY
    private var maxPercent = 70
    private var listener: ScratchCallback? = null

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var cleared = false

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 60f
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setMaxPercent(percent: Int) {
        // Clamping keeps the threshold reachable: 150 becomes 100, and 0 becomes 1, so it cannot
        // fire on the first stroke.
        maxPercent = percent.coerceIn(1, 100)
    }

    fun setEraserSize(size: Float) {
        eraserPaint.strokeWidth = size
    }

    fun setMaskColor(color: Int) {
        maskColor = color
        // Repaints the existing mask at once, which also discards any scratching done so far.
        resetMask()
    }

    fun setEraseStatusListener(listener: ScratchCallback?) {
        this.listener = listener
    }

    /** Removes the whole mask, uncovering everything below. */
    fun clearMask() {
        maskBitmap?.eraseColor(Color.TRANSPARENT)
        cleared = true
        invalidate()
    }

    /** Covers the view with the mask again. */
    fun resetMask() {
        path.reset()
        cleared = false
        // Before the first size change there is no bitmap, and onSizeChanged fills the new one
        // with maskColor because cleared is false.
        maskBitmap?.eraseColor(maskColor)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // createBitmap rejects zero dimensions.
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The new bitmap is not filled from the old one, so scratch marks are lost on resize; only
        // the cleared state carries over.
        maskBitmap?.recycle()
        maskBitmap = bitmap
        maskCanvas = Canvas(bitmap)
        if (cleared) bitmap.eraseColor(Color.TRANSPARENT) else bitmap.eraseColor(maskColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves to the midpoint between the previous and new touch, with the previous
                // point as control: from (0,0) to a touch at (10,20), the curve ends at (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                // The whole path since ACTION_DOWN is drawn again on each move; already
                // transparent pixels stay transparent.
                maskCanvas?.drawPath(path, eraserPaint)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                maskCanvas?.drawPath(path, eraserPaint)
                path.reset()
                invalidate()
                reportProgress()
            }
        }
        return true
    }

    /** Counts transparent pixels on a sparse grid to estimate the erased share. */
    private fun reportProgress() {
        val bitmap = maskBitmap ?: return
        // Once cleared, no more reports, so onScratchCleared fires at most once until resetMask.
        if (cleared) return
        // Every 4th pixel each way: a 400x300 mask gives 100 x 75 = 7,500 samples.
        val step = 4
        var total = 0
        var erased = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) erased++
                x += step
            }
            y += step
        }
        if (total == 0) return
        // Integer division rounds down: 5,249 erased of 7,500 gives 69, still below the default
        // 70.
        val percent = erased * 100 / total
        listener?.onScratchProgress(percent)
        if (percent >= maxPercent) {
            // Set before the listener runs, so a clearMask call from the listener finds the flag
            // already set.
            cleared = true
            listener?.onScratchCleared(this)
        }
    }
}
