package welderex.hub

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Child clicks of the special-columns list (add-column button, column tiles), passed to [wrapper]. */
class SpecialStudyClickAdapter(private val wrapper: ItemClickWrapper) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        wrapper.onClick(adapter, view, position)
    }
}
