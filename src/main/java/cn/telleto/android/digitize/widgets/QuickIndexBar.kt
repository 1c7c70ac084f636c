package cn.telleto.android.digitize.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import welderex.hub.DownloadRecord

/**
 * The letter bar beside an index list: its entries are the list's section headers, drawn top to
 * bottom. Touching or dragging over an entry reports it (once per change) to the listener;
 * lifting the finger reports the release. The list marks the section it shows with
 * [setmTouchIndexSimple].
 */
class QuickIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Receives the touched entry (its name in both packageName and version) and the release. */
    interface OnLetterUpdateListener {
        fun onLetterChanged(indexIndicatorInfo: DownloadRecord)
        fun onTouchReleased() = onIndexReleased()
        fun onIndexReleased() {}
    }

    /** The same listener as its other callers write it. */
    interface Listener : OnLetterUpdateListener {
        fun onIndexSelected(indexIndicatorInfo: DownloadRecord)
        override fun onLetterChanged(indexIndicatorInfo: DownloadRecord) = onIndexSelected(indexIndicatorInfo)
    }

    interface OnIndexListener : OnLetterUpdateListener {
        fun onIndexChanged(indexIndicatorInfo: DownloadRecord)
        override fun onLetterChanged(indexIndicatorInfo: DownloadRecord) = onIndexChanged(indexIndicatorInfo)
    }

    private var entries: List<DownloadRecord> = emptyList()
    private var touchIndex = -1
    private var markedIndex = -1
    private var listener: OnLetterUpdateListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setOnLetterUpdateListener(listener: OnLetterUpdateListener?) {
        this.listener = listener
    }

    /** The section headers; each is shown by its name (a DownloadRecord's own, or its text). */
    fun setBookIndexHeadersForList(headers: List<*>?) {
        entries = headers.orEmpty().mapNotNull { header ->
            when (header) {
                null -> null
                is DownloadRecord -> header
                else -> DownloadRecord().apply {
                    packageName = header.toString()
                    version = header.toString()
                }
            }
        }
        touchIndex = -1
        markedIndex = -1
        requestLayout()
        invalidate()
    }

    /** Marks the entry named [name] (ignoring case) without reporting it. */
    fun setmTouchIndexSimple(name: String?) {
        markedIndex = entries.indexOfFirst { labelOf(it).equals(name, ignoreCase = true) }
        invalidate()
    }

    private fun labelOf(entry: DownloadRecord): String = entry.packageName ?: entry.version ?: ""

    private fun cellHeight(): Float =
        if (entries.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / entries.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = cellHeight()
        val x = width / 2f
        entries.forEachIndexed { i, entry ->
            paint.color = if (i == touchIndex || (touchIndex < 0 && i == markedIndex)) HIGHLIGHT else NORMAL
            val y = paddingTop + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(labelOf(entry), x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (entries.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = ((event.y - paddingTop) / cellHeight()).toInt().coerceIn(0, entries.size - 1)
                if (index != touchIndex) {
                    touchIndex = index
                    markedIndex = index
                    listener?.onLetterChanged(entries[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchIndex = -1
                listener?.onTouchReleased()
                invalidate()
            }
        }
        return true
    }

    private companion object {
        val NORMAL = Color.parseColor("#666666")
        val HIGHLIGHT = Color.parseColor("#FF6A3D")
    }
}
