package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click on a word row. [action] 0: a child row of an [ExpandableItemAdapter]; the adapter's item
 * listener gets the row's position and word.
 */
class WordSettingClickListener(
    private val adapter: Any?,
    private val holder: RecyclerView.ViewHolder?,
    private val action: Int,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val expandable = adapter as ExpandableItemAdapter<Any?, *, *, *>
                expandable.listener?.onItemClick(v, holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION, item)
            }
        }
    }
}
