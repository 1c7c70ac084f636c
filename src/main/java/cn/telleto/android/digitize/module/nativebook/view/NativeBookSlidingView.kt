/*
 * Draws a fixed column of 23 initials spaced evenly down the view's height, and maps the vertical
 * position of a touch to one of them. Touch events and setChoiceLetter both set the highlighted
 * index and redraw. Only touch tells the listener, and only when the index changes. The attached
 * text view shows the current letter while a finger is down and hides on release or cancel.
 */
package cn.telleto.android.digitize.module.nativebook.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Vertical bar of pinyin initials of the paper book. Touching or sliding over it chooses a
 * letter: the listener hears it and the attached text view shows it while the finger is down.
 */
class NativeBookSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onLetterChanged(letter: String?)
    }

    /**
     * There are 23 entries, with no I, U or V. Positions in this array are the indexes that
     * choice, the drawing loop and the touch mapping all share.
     */
    private val letters = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"
    )
    /**
     * Index of the highlighted letter; -1 highlights none.
     */
    private var choice = -1
    private var listener: OnTouchingLetterChangedListener? = null
    private var textView: TextView? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // Twelve scaled pixels, so the letters follow the user's font-size setting.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    /** Marks [letter] as chosen without telling the listener. */
    fun setChoiceLetter(letter: String?) {
        // A letter not in the list, or null, gives -1, which clears the highlight.
        choice = letters.indexOf(letter)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until layout gives the view a height, since each cell would otherwise be
        // zero high.
        if (height == 0) return
        val cell = height / letters.size.toFloat()
        for (i in letters.indices) {
            paint.color = if (i == choice) Color.parseColor("#2FA7DB") else Color.WHITE
            paint.typeface = if (i == choice) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // The baseline sits at the cell's centre, lowered by a third of the text size to
            // roughly centre the glyph. For example, a height of 460 gives cells 20 high, so "A"
            // draws at y = 10 + textSize/3.
            canvas.drawText(letters[i], width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The touch's share of the height, times 23, clamped so touches above or below the view
        // still pick A or Z. For example, y = 230 in a 460-high view gives 11.5, which becomes 11,
        // "M".
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Sliding within one cell does not repeat the callback or the redraw.
                if (index != choice) {
                    choice = index
                    listener?.onLetterChanged(letters[index])
                    invalidate()
                }
                textView?.text = letters[index]
                textView?.visibility = VISIBLE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                textView?.visibility = INVISIBLE
                performClick()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Called on release so that click handling, including accessibility, runs for the touch.
     */
    override fun performClick(): Boolean = super.performClick()
}
