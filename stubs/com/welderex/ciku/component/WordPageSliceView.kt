// Stand-in for the maker's SDK view com.welderex.ciku.component.WordPageSliceView (not served by
// any registry): shows a sentence cut into words, one of them selected, and an audio mark at
// (audioX, audioY) whose look follows audioMode.
package com.welderex.ciku.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welderex.ciku.AppHdbDictWord

open class WordPageSliceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var words: List<AppHdbDictWord> = emptyList()
        set(value) {
            field = value
            postInvalidate()
        }
    var selectedIndex = -1
        private set
    var audioX = 0f
    var audioY = 0f
    var audioMode = 0

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 18f * resources.displayMetrics.scaledDensity
        color = Color.BLACK
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Moves the audio mark to ([x], [y]) in [mode] (0 idle, 1 playing) and redraws; any thread. */
    fun drawAudio(x: Float, y: Float, mode: Int) {
        audioX = x
        audioY = y
        audioMode = mode
        postInvalidate()
    }

    fun onSimpleParticipleItemSelected(position: Int) {
        selectedIndex = position
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = paddingLeft.toFloat()
        val y = paddingTop - textPaint.ascent()
        words.forEachIndexed { i, w ->
            val text = w.word ?: return@forEachIndexed
            textPaint.color = if (i == selectedIndex) Color.RED else Color.BLACK
            canvas.drawText(text, x, y, textPaint)
            x += textPaint.measureText(text) + textPaint.textSize / 2
        }
        markPaint.color = if (audioMode == 1) Color.RED else Color.GRAY
        canvas.drawCircle(audioX, audioY, textPaint.textSize / 3, markPaint)
    }
}
