package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Child clicks of the micro-lesson lists: the search icon of a lesson opens the word the lesson
 * belongs to (its parentUwid) in the word pages. [mode] is the caller's number for the list.
 */
class ItemChildClickHandler(private val activity: BaseActivity, private val mode: Int = 0) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id != R.id.iv_search) return
        val info = adapter?.getItem(position) as? VideoMicrolessonContentInfo ?: return
        if (!info.parentUwid.isNullOrEmpty()) activity.openWordDetail(info.parentUwid)
    }
}

/** The same child clicks for the micro-lesson page's own list. */
class LessonItemChildClickListener(activity: BaseActivity) :
    BaseQuickAdapter.OnItemChildClickListener by ItemChildClickHandler(activity)
