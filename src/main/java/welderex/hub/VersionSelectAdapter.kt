package welderex.hub

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The book versions of the version sheet, one title a row; the row at [selectedPosition] is
 * marked selected. A tap goes to [listener].
 */
class VersionSelectAdapter(context: Context) :
    AdapterListeners<LayoutBookVersionItemBinding, StudyBookEntity, LayoutBookVersionItemBinding, StudyBookEntity>(
        context, R.layout.layout_book_version_item, R.layout.layout_book_version_item
    ) {

    var selectedPosition = 0

    /** The same selection under the name the sheet's confirm button reads. */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    var listener: OnItemChildClickListener?
        get() = onItemChildClickListener
        set(value) {
            onItemChildClickListener = value
        }

    override fun bindItemView(binding: LayoutBookVersionItemBinding, model: StudyBookEntity, holder: RecyclerView.ViewHolder) {
        val selected = holder.bindingAdapterPosition == selectedPosition
        binding.root.isSelected = selected
        binding.root.findViewById<TextView>(R.id.tv_book_version_name)?.apply {
            text = model.title
            isSelected = selected
        }
    }

    override fun bindHeaderView(binding: LayoutBookVersionItemBinding, model: StudyBookEntity, holder: RecyclerView.ViewHolder) {
        bindItemView(binding, model, holder)
    }
}
