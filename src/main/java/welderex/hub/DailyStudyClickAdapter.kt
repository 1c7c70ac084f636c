package welderex.hub

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Item clicks of the daily-study columns list, passed to [wrapper]. */
class DailyStudyClickAdapter(private val wrapper: ItemClickWrapper) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        wrapper.onClick(adapter, view, position)
    }
}
