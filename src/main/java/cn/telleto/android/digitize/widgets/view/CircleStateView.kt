/*
 * Draws a square circular status badge. At progress 100 it is one solid disc; otherwise it is a
 * stroked ring over an inner disc, with a "water" fill that rises from the bottom in proportion to
 * progress. Centred text and an optional pie slice for subProgress are then drawn on top. Both
 * constructors run loadAttributes, which builds the paints and empty rects. onLayout must then
 * size those rects from the smaller side before onDraw dereferences them. None of the setters
 * shown calls invalidate, so changes appear on the next redraw.
 */
package cn.telleto.android.digitize.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.Styleables

public class CircleStateView : View {
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    var text: String? = null
    var progress: Int = 0 //进度 (0-100)
    /**
     * Drawn only when above 0, as a wedge in subColor; subColor keeps -1 (opaque white as an ARGB
     * int) unless assigned elsewhere.
     */
    var subProgress: Int = 0 //次级进度 (0-100)
    var foregroundPaint: Paint? = null
    var backgroundPaint: Paint? = null
    var textPaint: Paint? = null
    var waterPaint: Paint? = null
    var strokePaint: Paint? = null

    var bounds: RectF? = null
    var innerBounds: RectF? = null
    var waterClipBounds: RectF? = null
    var strokeBounds: RectF? = null

    /**
     * Set in onLayout to min(width, height); text sizing and text placement in onDraw both depend
     * on it.
     */
    var size: Int = 0 //圆形直径
    var typeface: Typeface? = null

    var foregroundColor: Int = -1
    var innerBackgroundColor: Int = -1
    var textColor: Int = -1
    var waterColor: Int = -1
    var strokeColor: Int = -1
    var strokeWidth: Int = -1
    var subColor: Int = -1

    public var fontSizeMultiple: Float = 1f

    /**
     * Resource defaults are read first so each styled attribute can fall back to them; the paints
     * are built afterwards so they pick up the final colours.
     */
    fun loadAttributes(set: AttributeSet) {
        foregroundColor = context.resources.getColor(R.color.default_whole_foreground)
        innerBackgroundColor = context.resources.getColor(R.color.default_inner_background)
        textColor = context.resources.getColor(R.color.default_inner_text)
        waterColor = context.resources.getColor(R.color.default_inner_water)
        strokeColor = context.resources.getColor(R.color.default_stroke)
        progress = 0

        // indices into the CircleStateView styleable
        with(context.obtainStyledAttributes(set, Styleables.CircleStateView)) {
            foregroundColor = getColor(7, foregroundColor)
            innerBackgroundColor = getColor(0, innerBackgroundColor)

            // Null when the attribute is absent; onDraw turns that into an empty string with
            // orEmpty.
            text = getString(1)

            textColor = getColor(2, textColor)
            waterColor = getColor(3, waterColor)
            progress = getInt(4, progress)

            strokeColor = getColor(5, strokeColor)
            strokeWidth = getDimensionPixelSize(6, strokeWidth)
            // Releases the TypedArray, so it must follow the last read inside this block.
            recycle()
        }

        foregroundPaint = Paint().apply {
            isAntiAlias = true
        }
        foregroundPaint?.color = foregroundColor

        backgroundPaint = Paint().apply {
            isAntiAlias = true
        }
        backgroundPaint?.color = innerBackgroundColor

        textPaint = Paint().apply {
            isAntiAlias = true
        }
        textPaint?.color = textColor

        waterPaint = Paint().apply {
            isAntiAlias = true
        }
        waterPaint?.color = waterColor

        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            // The label is needed because inside apply a bare strokeWidth would resolve to the
            // Paint's own property instead of the view's field.
            strokeWidth = this@CircleStateView.strokeWidth.toFloat()
            color = strokeColor
        }

        // These rects stay empty until onLayout sets them, so drawing before layout would draw
        // nothing useful.
        bounds = RectF()
        innerBounds = RectF()
        waterClipBounds = RectF()
        strokeBounds = RectF()
    }

    /**
     * Takes a colour resource id, not a colour value, and updates the paint so the next draw uses
     * it.
     */
    public fun setTextColorResource(color: Int) {
        textColor = resources.getColor(color)
        textPaint?.color = textColor
    }

    fun setStrokeColorResource(color: Int) {
        strokeColor = resources.getColor(color)
        strokePaint?.color = strokeColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At full progress only the solid disc is drawn, with no ring or water; the text and wedge
        // below are still painted over it.
        if (progress == 100) {
            canvas.save()
            foregroundPaint = Paint().apply {
                isAntiAlias = true
            }
            foregroundPaint?.color = foregroundColor
            canvas.drawCircle(bounds!!.centerX(), bounds!!.centerY(), bounds!!.height() / 2, foregroundPaint!!)
            canvas.restore()
        } else {
            canvas.save()
            // A 0–360 sweep with useCenter false traces a full ring outline using the stroke
            // paint.
            canvas.drawArc(strokeBounds!!, 0f, 360f, false, strokePaint!!)
            canvas.restore()

            canvas.save()
            canvas.drawArc(innerBounds!!, 0f, 360f, false, backgroundPaint!!)
            canvas.restore()

            // The water is the inner disc clipped to a rect whose top drops as progress falls. For
            // example, with size 100 and progress 30, top = 0 + 100 × 0.7 = 70, so the bottom 30
            // px are filled.
            if (progress != 0) {
                waterClipBounds!!.left = bounds!!.left
                waterClipBounds!!.top = bounds!!.top
                waterClipBounds!!.right = bounds!!.right
                waterClipBounds!!.bottom = bounds!!.bottom

                if (progress != 100) {
                    waterClipBounds!!.top = waterClipBounds!!.top + bounds!!.height() * (1 - progress / 100f)
                }

                canvas.save()
                canvas.clipRect(waterClipBounds!!)
                canvas.drawArc(innerBounds!!, 0f, 360f, false, waterPaint!!)
                canvas.restore()
            }
        }

        // With a typeface set the text is half the inner diameter, otherwise a third. For example,
        // size 120 and strokeWidth 6 give 108 / 3 = 36, and a multiple of 1.5 makes it 54.
        var textSize = if (typeface != null) (size - strokeWidth * 2) / 2 else (size - strokeWidth * 2) / 3
        textSize = (textSize * fontSizeMultiple).toInt()
        textPaint!!.textSize = textSize.toFloat()

        textPaint!!.let {
            val fontMetrics = it.fontMetrics
            // top is negative, so descent − top is the full line height, rounded up.
            val fontHeight = kotlin.math.ceil((fontMetrics.descent - fontMetrics.top).toDouble()).toFloat()
            val textWidth = it.measureText(text.orEmpty())
            canvas.save()
            // x centres the measured width. The baseline y is the text size plus half the leftover
            // height, which roughly centres the glyphs vertically.
            canvas.drawText(text.orEmpty(), (size - textWidth) / 2, textSize.toFloat() + (size - fontHeight) / 2, it)
            canvas.restore()
        }

        //绘制次进度扇形区域
        if (subProgress > 0) {
            val fillPaint = Paint().apply {
                isAntiAlias = true
                color = subColor
                style = Paint.Style.FILL
            }
            // Integer arithmetic truncates: 25 gives 90°, and 33 gives 11880 / 100 = 118°.
            val sweepAngle = (subProgress * 360 / 100).toFloat()
            // The sweep starts at −90° (12 o'clock) and runs clockwise; useCenter true makes a
            // filled pie wedge drawn over the text.
            canvas.drawArc(strokeBounds!!, -90f, sweepAngle, true, fillPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The rects are recomputed only when the layout bounds change; loadAttributes has already
        // created them, so the !! calls hold.
        if (changed) {
            // All rects are anchored at the top-left corner, so in a non-square view the circle
            // sits at the left or top rather than centred.
            size = Math.min(this.width, this.height)

            // The inset is half the stroke, because a stroke straddles its path; a stroke of 6
            // gives an inset of 3, keeping the ring inside bounds.
            val half = strokeWidth / 2
            innerBounds!!.set(half.toFloat(), half.toFloat(), (size - half).toFloat(), (size - half).toFloat())
            strokeBounds!!.set(half.toFloat(), half.toFloat(), (size - half).toFloat(), (size - half).toFloat())
            bounds!!.set(0f, 0f, size.toFloat(), size.toFloat())
        }
    }

    /**
     * An EXACTLY spec keeps its size. In any other mode the desired size is just the padding,
     * capped by AT_MOST, so wrap_content with no padding measures 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            val desire = paddingLeft + paddingRight
            widthSize = if (widthMode == MeasureSpec.AT_MOST) Math.min(desire, widthSize) else desire
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode != MeasureSpec.EXACTLY) {
            val desire = paddingTop + paddingBottom
            heightSize = if (heightMode == MeasureSpec.AT_MOST) Math.min(desire, heightSize) else desire
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Only stores the factor; onDraw applies it to the computed text size on the next draw.
     */
    fun setCsvFontSizeMultiple(multiple: Float) {
        fontSizeMultiple = multiple
    }
}
