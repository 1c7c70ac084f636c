/*
 * A clickable data-binding adapter that shows strings as chips, with at most one chip checked by
 * position.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBinding
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.wys_modern_russian.R

class UserInfoChipAdapter(
    context: UserInfoCollectActivity,
) : ClickableBindingAdapter<String, ViewDataBinding>(context, R.layout.layout_user_info_chip_item) {

    /**
     * -1 matches no adapter position, so no chip is checked until a caller sets an index and
     * rebinds the items.
     */
    var selectedIndex = -1

    override fun bindItem(binding: ViewDataBinding, item: String?, holder: RecyclerView.ViewHolder) {
        (binding as LayoutUserInfoChipItemBinding).apply {
            text = item
            // This compares against adapterPosition at bind time. Changing selectedIndex alone
            // does not refresh chips that are already bound.
            checked = selectedIndex == holder.adapterPosition
        }
    }

}
