package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.adapter.CalligraphyAdapter
import cn.telleto.android.digitize.pojo.CourseContentBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A chapter title row of a course list: a tap folds or unfolds the chapter's lessons
 * (CalligraphyAdapter.toggleChildren). [kind] is the caller's number for the list and does not
 * change the action.
 */
class ToggleChildrenClickListener(
    private val bean: CourseContentBean,
    private val adapter: CalligraphyAdapter,
    private val kind: Int,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        CalligraphyAdapter.toggleChildren(bean, adapter, holder)
    }
}
