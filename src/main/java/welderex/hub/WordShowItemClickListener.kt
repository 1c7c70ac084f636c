package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow
import com.chad.library.adapter.base.BaseQuickAdapter

internal class WordShowItemClickListener(
    private val dialog: DialogWordShow
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // The item is read from the dialog's own adapter, not from the adapter passed in.
        val currentItem = dialog.adapter?.getItem(position) as String?
        val wordDescFragment = dialog.parentFragment

        // Null or empty items are ignored, and so is a parent that is not a BaseFragment.
        if (!currentItem.isNullOrEmpty() && wordDescFragment is BaseFragment) {
            wordDescFragment.showWordDetail(currentItem)
        }
    }
}
