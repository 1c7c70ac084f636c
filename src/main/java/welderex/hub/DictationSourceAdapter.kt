package welderex.hub

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ViewDictationSourceItemBinding
import cn.telleto.android.digitize.pojo.DictationWorkSourceEntity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The dictation work sources (classes for work type 9009, subscribed parents otherwise) with a
 * trailing "add" row (source type 9011). A tap on a source row goes to [itemClickListener] with
 * its position; a tap on the add row goes to [childClickListener].
 */
class DictationSourceAdapter(context: Context, private val workType: Int) :
    ClickableBindingAdapter<DictationWorkSourceEntity, ViewDictationSourceItemBinding>(context, R.layout.view_dictation_source_item) {

    var itemClickListener: ClickableBindingAdapter.OnItemClickListener2? = null
    var childClickListener: View.OnClickListener? = null

    init {
        clickListener = object : AdapterListeners.OnItemChildClickListener {
            override fun onItemChildClick(position: Int, view: View) {
                val item = items?.getOrNull(position) ?: return
                if (item.sourceType == 9011) {
                    childClickListener?.onClick(view)
                } else {
                    itemClickListener?.onItemClick(position)
                }
            }
        }
    }

    @JvmName("setItemsList") fun setItems(list: List<DictationWorkSourceEntity>?) {
        items = list
    }

    override fun bindItem(binding: ViewDictationSourceItemBinding, item: DictationWorkSourceEntity?, holder: RecyclerView.ViewHolder) {
        binding.data = item
        binding.source = workType
        binding.executePendingBindings()
    }
}

/** The same adapter under the name its item click listener uses. */
typealias DictationSourceListAdapter = DictationSourceAdapter
