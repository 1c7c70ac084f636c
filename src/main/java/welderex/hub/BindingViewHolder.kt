/*
 * View holder built from a view binding, whose root becomes the item view, with settable adapter
 * and item slots.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<T, VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    var adapter: ItemAdapter<T, VB>? = null
    var item: T? = null

    fun setVisible(view: View, visible: Boolean) {
        // Hidden views use GONE, so they take no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
