/*
 * Adapts a nullable item list to RecyclerView rows. Each row inflates the subclass's data-binding
 * layout into a BindingHolder. On bind, the holder's binding is cast back to B, the subclass fills
 * it with its item, and pending bindings are flushed at once.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are data-binding layouts ([getLayoutId]); each row is bound by
 * [bindViewHolder] with its item.
 */
abstract class BaseBindingAdapter<M, B : ViewDataBinding>(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows; setting it redraws the list. */
    var items: List<M>? = null
        set(value) {
            field = value
            // Redraws every row, since nothing is diffed; a null list shows zero rows.
            notifyDataSetChanged()
        }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun bindViewHolder(binding: B, item: M, holder: RecyclerView.ViewHolder)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), getLayoutId(), parent, false)
        return BindingHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This unchecked cast holds because onCreateViewHolder inflated getLayoutId(), whose
        // generated binding must be B.
        val binding = (holder as BindingHolder).binding as B
        // items is non-null here, since getItemCount reports 0 rows while it is null.
        bindViewHolder(binding, items!![position], holder)
        // Applies the values just set now rather than on the next frame, so a recycled row does
        // not keep showing its old item.
        binding.executePendingBindings()
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
