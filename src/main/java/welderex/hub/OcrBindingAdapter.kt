package welderex.hub

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.lib.ocr.OcrHistoryActivity

/**
 * An OCR image list bound through data binding: the head row (type 0) uses [headLayout], the image
 * rows use [itemLayout].
 */
abstract class OcrBindingAdapter<M, BH : ViewDataBinding, BC : ViewDataBinding>(context: OcrHistoryActivity) :
    BaseOcrImageAdapter<M, BH, BC>(context) {
    open val headLayout: Int = R.layout.layout_image_head
    open val itemLayout: Int = R.layout.layout_image_item
}
