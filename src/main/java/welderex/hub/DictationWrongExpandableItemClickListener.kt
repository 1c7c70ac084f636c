package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.IExpandable

/**
 * A row tap in the wrong-word list: in edit or select mode a word row is checked or unchecked;
 * otherwise a task row opens or closes its words.
 */
class DictationWrongExpandableItemClickListener(private val activity: DictationWrongWordsActivity) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) ?: return
        val vm = activity.mViewModel
        if (vm.isEditMode.get() || vm.isSelectMode.get()) {
            if (item is SelectableItem) {
                item.selected = !item.selected
                adapter.notifyItemChanged(position)
            }
            return
        }
        if (item is IExpandable<*>) {
            if (item.isExpanded) adapter.collapse(position) else adapter.expand(position)
        }
    }
}
