package welderex.hub

import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow

class BookAddedCallback(val adapter: MemorizeColumnAdapter, private val position: Int, val activity: MemorizeSelectionActivity) : ReviewPlanEditWindow.ChangeListener {
    override fun onChanged2(changed: Boolean) {
        val item = adapter.getItem(position)
        if (item is StudyCategoryChildBean) {
            // Items of other types are only redrawn. The window reports true after a delete, false after a save.
            item.bookInfo?.added = !changed
        }
        adapter.notifyItemChanged(position)
        // The count is taken from the provider again rather than adjusted by one.
        activity.updateReviewCount(activity.getReviewProvider().getReviewCategories()?.size ?: 0)
        // Nothing is posted when hubService is null.
        activity.hubService?.textValue?.value = "all"
    }
}
