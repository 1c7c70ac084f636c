package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a [ViewBindingListAdapter]: the row's view binding. */
class ViewBindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/**
 * A list adapter whose rows are view bindings made by [inflate] (a generated `Binding::inflate`).
 * Subclasses fill a row in [convert]; a tap on a row goes to [onItemClickListener] with the view,
 * the row's position and its item.
 */
abstract class ViewBindingListAdapter<M, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    list: List<M>?
) : RecyclerView.Adapter<ViewBindingHolder<B>>() {

    interface OnItemClickListener<M> {
        fun onItemClick(view: View, position: Int, item: M)
    }

    var data: MutableList<M>? = list?.toMutableList()

    var onItemClickListener: OnItemClickListener<M>? = null

    abstract fun convert(bindingHolder: ViewBindingHolder<B>, item: M)

    /** Replaces the rows with [list] (none when null) and redraws them. */
    open fun setNewData(list: List<M>?) {
        data = list?.toMutableList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): M? = data?.getOrNull(position)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<B> =
        ViewBindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<B>, position: Int) {
        val item = data!![position]
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                data?.getOrNull(pos)?.let { onItemClickListener?.onItemClick(v, pos, it) }
            }
        }
        convert(holder, item)
    }
}
