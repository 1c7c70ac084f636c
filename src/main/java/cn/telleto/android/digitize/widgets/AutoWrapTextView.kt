package cn.telleto.android.digitize.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view for word and lesson text: [setEnWrapText] wraps between words (long words are
 * hyphenated), [setCnWrapText] breaks lines at any character, as Chinese text is written.
 */
class AutoWrapTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setEnWrapText(text: CharSequence?) {
        breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
        setText(text)
    }

    fun setCnWrapText(text: CharSequence?) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        setText(text)
    }
}
