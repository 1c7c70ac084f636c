/*
 * Binds each user tag row to its layout. The tag's JSON content is parsed into an IndexTagInfo on
 * first bind and stored in the item's data field, so later binds reuse it. The mark click
 * refreshes the row, and a tap on the item area is passed to the row's root view.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBinding
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.wys_modern_russian.R

class IndexMarkAdapter(context: Context) :
    ClickableBindingAdapter<UserTagInfo<IndexTagInfo>, ViewDataBinding>(context, R.layout.layout_index_mark_item) {
    private val gson = GsonProvider.gson()
    override fun bindItem(binding: ViewDataBinding, item: UserTagInfo<IndexTagInfo>?, holder: RecyclerView.ViewHolder) {
        binding as LayoutIndexMarkItemBinding
        val info = item as UserTagInfo<IndexTagInfo>
        val tagInfo = info.data ?: run {
            val tagInfo = gson.fromJson(info.content, IndexTagInfo::class.java)
            info.data = tagInfo
            tagInfo
        }

        binding.markClick = MarkClickListener(info) {
            // Uses the holder's current position, so a row that has moved since binding is
            // refreshed where it now is.
            notifyItemChanged(holder.adapterPosition)
        }
        binding.itemClick = android.view.View.OnClickListener {
            // Forwards the click to the row's root view, so the adapter's item click runs.
            binding.root.callOnClick()
        }
        binding.info = tagInfo as IndexTagInfo?
    }
}
