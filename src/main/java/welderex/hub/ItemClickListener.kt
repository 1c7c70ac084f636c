package welderex.hub

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Reports the holder's current adapter position and item to the adapter's listener as a (View) ->
 * Unit, ignoring clicks while the holder has no position; the view argument is never used.
 */
class ItemClickListener(
    private val adapter: BindingViewHolder<Any, ViewBinding>,
    view: View
) : (View) -> Unit {
    override fun invoke(it: View) {
        val position = adapter.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION)
            adapter.adapter?.listener?.onItemClick(position, adapter.item!!)
    }
}
