package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row long-press of a [ClickableBindingAdapter]: hands the row's position and the view to the
 * adapter's long-click listener; consumed only when one is set.
 */
class ItemLongClickListener(
    private val adapter: ClickableBindingAdapter<*, *>,
    private val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = adapter.longClickListener ?: return false
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        listener.onItemChildClick(position, v)
        return true
    }
}
