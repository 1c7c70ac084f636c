// Stand-in for the maker's SDK view com.welderex.lib.ocr.widget.clip.ClipView (the crop view of the
// picture-clip dialog, not served by any registry): shows a bitmap and a crop rectangle over it.
package com.welderex.lib.ocr.widget.clip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

open class ClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            layoutImage()
        }

    private val imageBounds = RectF()
    private val clipBounds = RectF()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.WHITE
    }

    /** Where the bitmap is drawn, in view coordinates (a copy). */
    val imageRect: RectF get() = RectF(imageBounds)

    /** The crop rectangle, in view coordinates (a copy). */
    val clipRect: RectF get() = RectF(clipBounds)

    fun setClipRect(rect: RectF) {
        clipBounds.set(rect)
        clipBounds.intersect(imageBounds)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    private fun layoutImage() {
        val b = bitmap
        if (b == null || width == 0 || height == 0) {
            imageBounds.setEmpty()
        } else {
            val scale = minOf(width.toFloat() / b.width, height.toFloat() / b.height)
            val w = b.width * scale
            val h = b.height * scale
            imageBounds.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        }
        clipBounds.set(imageBounds)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, null, imageBounds, null) }
        canvas.drawRect(clipBounds, framePaint)
    }
}
