package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings made by [inflate]. Subclasses fill a row in
 * [bindItem]; a tap on a row goes to [onItemClickListener] with the row's position and item.
 */
abstract class BindingViewHolderAdapter<T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    list: List<T>?,
) : RecyclerView.Adapter<BindingViewHolder<T, ViewBinding>>(), ItemAdapter<T, ViewBinding> {

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, item: Any?)
    }

    var data: MutableList<T>? = list?.toMutableList()

    var onItemClickListener: OnItemClickListener? = null

    abstract fun bindItem(bindingHolder: BindingViewHolder<*, *>, item: T)

    /** Replaces the rows with [list] (none when null) and redraws them. */
    open fun setNewData(list: List<T>?) {
        data = list?.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T, ViewBinding> =
        BindingViewHolder<T, ViewBinding>(inflate(LayoutInflater.from(parent.context), parent, false)).also {
            it.adapter = this
        }

    override fun onBindViewHolder(holder: BindingViewHolder<T, ViewBinding>, position: Int) {
        val item = data!![position]
        holder.item = item
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(v, pos, data?.getOrNull(pos))
            }
        }
        bindItem(holder, item)
    }
}
