/*
 * Base binding adapter for the OCR text compare screen's items. It fixes the item layout and holds
 * an optional selection listener, which stays null until set.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.ocr.OcrTextCompareActivity

abstract class TextCompareItemBase<M : Any, B : ViewDataBinding>(context: OcrTextCompareActivity) :
    BaseBindingAdapter<M, B>(context) {
    @JvmField
    val layoutResId = R.layout.layout_text_compare_item
    @JvmField
    var listener: TextCompareCallbacks.ItemSelectionListener? = null
}
