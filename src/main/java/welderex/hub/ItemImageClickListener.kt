package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ocr.bean.OcrTranslationInfo

/**
 * A tap on the image of an OCR history row: hands [item] with the row's position to the
 * adapter's onItemClick ([kind] 1: the image itself was tapped).
 */
class ItemImageClickListener(
    private val adapter: OcrHistoryImageAdapter,
    private val item: OcrTranslationInfo,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.onItemClick?.invoke(v, item, position)
    }
}
