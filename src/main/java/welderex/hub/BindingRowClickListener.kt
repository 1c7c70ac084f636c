package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row tap of a [ClickableBindingAdapter]: hands the row's current position and the view to the
 * adapter's click listener. [kind] is the caller's number for the action.
 */
class BindingRowClickListener(
    private val kind: Int,
    private val adapter: ClickableBindingAdapter<*, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.clickListener?.onItemChildClick(position, v)
    }
}
