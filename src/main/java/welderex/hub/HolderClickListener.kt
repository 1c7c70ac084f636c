package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a row of an OCR image list; [kind] 1 is the head row, which is handled like an image
 * row: its item goes to the adapter's onItemClick.
 */
class HolderClickListener(
    private val kind: Int,
    private val adapter: OcrBindingAdapter<*, *, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        OcrItemClickListener(adapter, holder).onClick(v)
    }
}
