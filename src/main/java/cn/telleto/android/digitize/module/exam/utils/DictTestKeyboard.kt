package cn.telleto.android.digitize.module.exam.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * On-screen keyboard of the spelling tests: rows of letter keys and a delete key. A pressed key
 * is passed to the [KeyTypeListener] as its letter; the delete key as "-0-".
 */
class DictTestKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface KeyTypeListener {
        fun onKeyType(key: String?)
    }

    private var keyTypeListener: KeyTypeListener? = null

    fun setOnKeyTypeListener(listener: KeyTypeListener?) {
        keyTypeListener = listener
    }

    init {
        orientation = VERTICAL
        setKeys(DEFAULT_ROWS)
    }

    /** Lays out [rows] of keys (one string a row, one character a key); the delete key ends the last row. */
    fun setKeys(rows: List<String>) {
        removeAllViews()
        rows.forEachIndexed { index, row ->
            val line = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.forEach { ch -> line.addView(keyView(ch.toString(), ch.toString()), keyParams()) }
            if (index == rows.lastIndex) line.addView(keyView("⌫", DELETE_KEY), keyParams())
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun keyParams() = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

    private fun keyView(label: String, key: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        setOnClickListener { keyTypeListener?.onKeyType(key) }
    }

    companion object {
        const val DELETE_KEY = "-0-"
        val DEFAULT_ROWS = listOf("йцукенгшщзх", "фывапролджэ", "ячсмитьбюъё")
    }
}
