package cn.telleto.android.digitize.utils

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.util.TypedValue

/**
 * Draws its text in [typeface] (when given) at [textSize] sp and, when given, in [color]; the
 * phonetic symbols and definitions of word rows use it next to the plain text.
 */
class CustomTypefaceSpan @JvmOverloads constructor(
    family: String?,
    private val typeface: Typeface?,
    private val textSize: Float,
    private val color: Int? = null
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        apply(ds)
        color?.let { ds.color = it }
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        typeface?.let { paint.typeface = it }
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().displayMetrics
        )
    }
}
