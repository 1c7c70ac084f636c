package welderex.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Binding adapters the generated binding classes call for their lists. */
object RecyclerBindings {

    @JvmStatic
    fun setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        if (adapter != null && recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
        }
    }

    /** Hands [items] to the list's adapter; null clears it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setItems(recyclerView: RecyclerView, items: List<*>?) {
        when (val adapter = recyclerView.adapter) {
            is BindingViewHolderAdapter<*> -> (adapter as BindingViewHolderAdapter<Any?>).setNewData(items as List<Any?>?)
            is BaseBindingAdapter<*, *> -> (adapter as BaseBindingAdapter<Any?, *>).items = items as List<Any?>?
        }
    }

    /** A vertical list, unless the layout already names a layout manager. */
    @JvmStatic
    fun initRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    /** [setAdapter] under the name the school-book word list binds with. */
    @JvmStatic
    fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) = setAdapter(recyclerView, adapter)

    /** Hands the unit headers and words [items] to the list's header/item adapter; null clears it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bindUnits(recyclerView: RecyclerView, items: List<com.chad.library.adapter.base.entity.MultiItemEntity>?) {
        val adapter = recyclerView.adapter
        if (adapter is AdapterListeners<*, *, *, *>) {
            (adapter as AdapterListeners<*, Any?, *, *>).setList(items)
        } else {
            setItems(recyclerView, items)
        }
    }
}
