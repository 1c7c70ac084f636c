/*
 * Fixes the base adapter's types to OcrTranslationInfo with head and item bindings. It adds the
 * selectionMode flag that item binding reads, and an onItemClick callback slot.
 */
package welderex.hub

import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo

/**
 * Description:OCR 历史图片列表适配器
 */
class OcrHistoryImageAdapter(mContext: OcrHistoryActivity) : OcrBindingAdapter<OcrTranslationInfo, LayoutImageHeadBinding,LayoutImageItemBinding>(mContext) {
    var selectionMode: Boolean = false
    var onItemClick:((view: View, entity: OcrTranslationInfo, position: Int) -> Unit)? = null

    /**
     * itemType 为 1 的条目返回类型 1，其余返回 0
     */
    override fun getItemViewType(i: Int): Int {
        // A negative index, a null list, or an itemType other than 1 gives 0, which the base
        // adapter inflates as the head layout; itemType 1 gives the item layout.
        val item: OcrTranslationInfo? = if (i >= 0 && items != null) {
            items?.get(i)
        } else {
            null
        }
        val itemType: Int? = item?.itemType
        if (itemType != null && itemType == 1) {
            return 1
        }
        return 0
    }
}
