/*
 * Base RecyclerView adapter for data-binding rows that all use one fixed layout. Subclasses fill
 * each row in bindItem. The root view then gets click and long-click listeners built from this
 * adapter and the row's holder. addData and setData change the backing list only when it is a
 * MutableList, and they notify the matching position.
 */
package welderex.hub

import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
abstract class ClickableBindingAdapter<M ,B:ViewDataBinding>(context: Context, private val layoutRes:Int): BaseBindingAdapter<M,B>(context) {

    var clickListener: AdapterListeners.OnItemChildClickListener? = null
    var longClickListener: AdapterListeners.OnItemChildClickListener? = null

    @LayoutRes
    final override fun getLayoutId(): Int {
        return layoutRes
    }

    fun addData(m:M){
        // Only a mutable backing list can take new items
        (items as? MutableList<M>)?.let {
            it.add(m)
            // After the add, size - 1 is the new item's index: a list of 3 grows to 4, and row 3
            // is reported as inserted.
            notifyItemInserted(it.size - 1)
        }
    }

    /**
     * The position must lie inside the list, or set throws. The change is notified even when items
     * is not mutable, so that row is simply re-bound with its old data.
     */
    fun setData(@IntRange(from = 0) position:Int,m:M){
        (items as? MutableList<M>)?.set(position,m)
        notifyItemChanged(position)
    }

    protected abstract fun bindItem(binding: B, item: M?, holder: RecyclerView.ViewHolder)

    /**
     * This is final so that every subclass's rows get both listeners. They are set again on each
     * bind and replace the ones left from the view's previous position.
     */
    final override fun bindViewHolder(binding: B, item: M, holder: RecyclerView.ViewHolder) {
        bindItem(binding, item, holder)
        binding.root.setOnClickListener(BindingRowClickListener(0, this, holder))
        binding.root.setOnLongClickListener(ItemLongClickListener(this, holder))
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }
}
