package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of headers and items bound through data binding: view type 0 inflates [headerLayout]
 * and goes to [bindHeaderView], any other type inflates [itemLayout] and goes to
 * [bindItemView]. A tap on a row reaches [onItemClickListener] and [onItemChildClickListener]
 * with the row's current position.
 */
abstract class AdapterListeners<IB : ViewDataBinding, I, HB : ViewDataBinding, H>(
    val context: Context,
    @LayoutRes private val headerLayout: Int,
    @LayoutRes private val itemLayout: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    /** Listeners implement one of the two forms; a child click not handled goes to [onItemClick]. */
    interface OnItemChildClickListener {
        fun onItemChildClick(position: Int, view: View) = onItemClick(position, view)

        fun onItemClick(position: Int, view: View) {}

        /** The form used with a view id: the view is looked up in the holder's row. */
        fun onItemChildClick(holder: RecyclerView.ViewHolder, position: Int, viewId: Int) {
            holder.itemView.findViewById<View>(viewId)?.let { onItemChildClick(position, it) }
        }
    }

    var dataList: MutableList<I>? = null

    val data: MutableList<I>?
        get() = dataList

    val items: MutableList<I>?
        get() = dataList

    var onItemClickListener: OnItemClickListener? = null

    var onItemChildClickListener: OnItemChildClickListener? = null

    var itemChildClickListener: OnItemChildClickListener?
        get() = onItemChildClickListener
        set(value) {
            onItemChildClickListener = value
        }

    fun getItem(position: Int): I? = data?.getOrNull(position)

    fun setList(list: List<I>?) {
        dataList = list?.toMutableList()
        notifyDataSetChanged()
    }

    fun setData(list: List<I>?) = setList(list)

    abstract fun bindItemView(binding: IB, model: I, holder: RecyclerView.ViewHolder)

    abstract fun bindHeaderView(binding: HB, model: H, holder: RecyclerView.ViewHolder)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), if (viewType == 0) headerLayout else itemLayout, parent, false
        )
        return BindingHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingHolder).binding
        val model = data?.get(position)
        if (getItemViewType(position) == 0) {
            bindHeaderView(binding as HB, model as H, holder)
        } else {
            bindItemView(binding as IB, model as I, holder)
        }
        binding.executePendingBindings()
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.onItemClick(pos, v)
            onItemChildClickListener?.onItemChildClick(pos, v)
        }
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
