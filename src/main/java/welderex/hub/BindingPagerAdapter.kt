package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A page of a [BindingPagerAdapter]: the page's view binding. */
class PagerBindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Pages of a ViewPager2 made from view bindings ([inflate], a generated `Binding::inflate`), one per
 * item of [items]; subclasses fill a page in [bindItem].
 */
abstract class BindingPagerAdapter(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    itemDataInit: List<Any?>? = null
) : RecyclerView.Adapter<PagerBindingHolder>() {

    var items: MutableList<Any?> = itemDataInit?.toMutableList() ?: ArrayList()

    abstract fun bindItem(bindingHolder: PagerBindingHolder, item: Any?)

    /** Replaces the pages with one per item of [list] and redraws them. */
    fun setNewData(list: List<Any?>?) {
        items = list?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerBindingHolder =
        PagerBindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PagerBindingHolder, position: Int) {
        bindItem(holder, items[position])
    }
}
