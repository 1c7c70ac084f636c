/*
 * Popup window that offers label, master and delete actions for one collection item. The host sets
 * the three callbacks and `selectedId`. `onClick` then dismisses the popup before forwarding the
 * chosen action. The label and master callbacks get values taken from the current text of their
 * row's TextView, not from any stored state. Each callback is optional and is skipped when null.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Action popup for a collection item - Mark Label / Master / Delete options.
 */
class CollectItemPopup(val context: Context)
    : PopupWindow(context), View.OnClickListener
{
    var onLabelClick: ((isLabeled: Boolean) -> Unit)? = null
    var onMasterClick: ((status: Int) -> Unit)? = null
    var onDeleteClick: ((code: String?) -> Unit)? = null
    var selectedId: String? = null

    init {
        val capturedContext = context
        val inflater = capturedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.collection_substance_item_setting, null as ViewGroup?)
        // A width and height of -2 equal WRAP_CONTENT, so the popup takes the size of its inflated
        // layout.
        width = -2
        height = -2
        // Focus, outside touch and a non-null transparent background together let a tap outside
        // the popup close it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        update()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.collect_label_ll -> {
                dismiss()
                val labelBtn = contentView.findViewById<TextView>(R.id.collect_label_tv)
                // The flag is true only when the label text equals the `mark_position` string. A
                // row showing any other text yields false.
                onLabelClick?.invoke(labelBtn.text == context.getString(R.string.mark_position))
            }
            R.id.collect_master_ll -> {
                dismiss()
                val masterBtn = contentView.findViewById<TextView>(R.id.collect_master_tv)
                // A row whose text equals `mark_master` sends status 4, and any other text sends
                // 1.
                onMasterClick?.invoke(if (masterBtn.text == context.getString(R.string.mark_master)) 4 else 1)
            }
            R.id.collect_delete_ll -> {
                dismiss()
                // `selectedId` is passed on as it is, so it is null if the host never set it.
                onDeleteClick?.invoke(selectedId)
            }
        }
    }
}
