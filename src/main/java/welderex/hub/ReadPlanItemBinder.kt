/*
 * Binds read-plan rows for a RecyclerView. The base adapter is given the activity and the row
 * layout, and each bound item is set as that row binding's data.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBinding
import cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.wys_modern_russian.R

class ReadPlanItemBinder(context: ReadBookshelfActivity) : ClickableBindingAdapter<Any, ViewDataBinding>(
    context, R.layout.layout_read_plan_item
) {
    /**
     * A binding of any other type fails its cast, and so does an item that is null or not a
     * ReadPlanInfo.
     */
    override fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        val mBinding = binding as LayoutReadPlanItemBinding
        val readPlanInfo = item as ReadPlanInfo

        mBinding.data = readPlanInfo
    }

}
