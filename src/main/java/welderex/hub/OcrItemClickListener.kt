package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ocr.bean.OcrTranslationInfo

/** A tap on an OCR history row hands the row's item and position to the adapter's onItemClick. */
class OcrItemClickListener(
    private val adapter: OcrBindingAdapter<*, *, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val historyAdapter = adapter as? OcrHistoryImageAdapter ?: return
        val item = historyAdapter.items?.getOrNull(position) as? OcrTranslationInfo ?: return
        historyAdapter.onItemClick?.invoke(v, item, position)
    }
}
