// Stand-in for the maker's SDK view com.welderex.ocr.widget.AppHandWritingBoardView (a handwriting
// board with an on-device recognizer, not served by any registry). The board really draws the
// user's strokes and shows a hint while empty; no recognizer ships here, so each finished stroke
// reports "no result" (an empty candidate list) to the listener.
package com.welderex.ocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class AppHandWritingBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnHandwritingRecognizerListener {
        /** Candidate texts for what was written; empty when nothing was recognized. */
        fun onHandwritingResult(candidates: List<String>)
    }

    /** Name of the thread the recognizer runs on. */
    val threadName: String = "welderex-handwriting"

    private var recognizerMode = 0
    private var candidateCount = 0
    private var hint: String? = null
    private var listener: OnHandwritingRecognizerListener? = null
    private val strokes = Path()
    private var current: Path? = null
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 16f * resources.displayMetrics.scaledDensity
    }

    /** Recognition [mode] and how many [candidates] to report. */
    fun setMode(mode: Int, candidates: Int) {
        recognizerMode = mode
        candidateCount = candidates
    }

    fun setHandwritingRecognizerListerner(listener: OnHandwritingRecognizerListener?) {
        this.listener = listener
    }

    fun clear() {
        strokes.reset()
        current = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokes.isEmpty && current == null) {
            hint?.let { canvas.drawText(it, width / 2f, height / 2f, hintPaint) }
        }
        canvas.drawPath(strokes, strokePaint)
        current?.let { canvas.drawPath(it, strokePaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> current = Path().apply { moveTo(event.x, event.y) }
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current?.let { strokes.addPath(it) }
                current = null
                listener?.onHandwritingResult(emptyList())
            }
        }
        invalidate()
        return true
    }

    companion object {
        /** Clears [view]'s strokes and shows [hint] until the user writes again. */
        @JvmStatic
        fun clearWithHint(view: AppHandWritingBoardView, hint: String?) {
            view.hint = hint
            view.clear()
        }
    }
}
