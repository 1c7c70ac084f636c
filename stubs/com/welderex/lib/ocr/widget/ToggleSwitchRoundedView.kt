// Stand-in for the maker's SDK view com.welderex.lib.ocr.widget.ToggleSwitchRoundedView (the
// original/translated switch of the OCR history, not served by any registry): a two-state view.
package com.welderex.lib.ocr.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ToggleSwitchRoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var onTranslatedChanged: ((Boolean) -> Unit)? = null

    var translated: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            isSelected = value
            onTranslatedChanged?.invoke(value)
        }
}
