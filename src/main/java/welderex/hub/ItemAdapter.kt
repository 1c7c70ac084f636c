package welderex.hub

import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are [BindingViewHolder]s of items [T] bound through [VB]. */
interface ItemAdapter<T, VB : ViewBinding> {

    /** Told which row (position and item) was tapped. */
    fun interface OnRowClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }

    /** The row tap listener; none unless the adapter keeps one. */
    val listener: OnRowClickListener<T>? get() = null
}
