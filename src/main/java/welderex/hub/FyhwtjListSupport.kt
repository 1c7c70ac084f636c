package welderex.hub

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter

/** The lesson list of [fragment] (rv_fyhwtj_lesson). */
private fun lessonList(fragment: FyhwtjListFragment): RecyclerView? =
    fragment.findViewById(R.id.rv_fyhwtj_lesson) as RecyclerView?

/** A tap on a search result of the lesson list page opens the lesson. */
class SimpleAdapterItemClickListener(private val fragment: FyhwtjListFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter?.getItem(position) as? VideoMicrolessonContentInfo ?: return
        fragment.openLesson(info)
    }
}

/** A tap on the search mark of a lesson (shown when it belongs to a word) opens that word's page. */
class LessonChildClickListener(private val fragment: FyhwtjListFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter?.getItem(position) as? VideoMicrolessonContentInfo ?: return
        if (view?.id == R.id.iv_search && !info.parentUwid.isNullOrEmpty()) {
            (fragment.activity as? BaseActivity)?.openWordDetail(info.parentUwid)
        }
    }
}

/**
 * The lessons by category: the page lists the category of its child key, or every lesson when it
 * has none (or the category is missing), in the lesson grid.
 */
class LessonCategoryObserver(private val fragment: FyhwtjListFragment) :
    Observer<LinkedHashMap<String, List<VideoMicrolessonContentInfo>>> {
    override fun onChanged(value: LinkedHashMap<String, List<VideoMicrolessonContentInfo>>) {
        val lessons = fragment.childKey?.let { value[it] } ?: value.values.flatten()
        lessonList(fragment)?.let {
            if (it.adapter != fragment.lessonAdapter) {
                it.adapter = fragment.lessonAdapter
                it.layoutManager = fragment.createLayoutManager()
            }
        }
        fragment.lessonAdapter?.setNewData(lessons.toMutableList())
    }
}

/** The lessons found by a search: shown one per row in the search result list. */
class LessonSearchResultObserver(private val fragment: FyhwtjListFragment) : Observer<List<VideoMicrolessonContentInfo>> {
    override fun onChanged(value: List<VideoMicrolessonContentInfo>) {
        lessonList(fragment)?.let {
            if (it.adapter != fragment.simpleAdapter) {
                it.adapter = fragment.simpleAdapter
                it.layoutManager = LinearLayoutManager(fragment.context)
            }
        }
        fragment.simpleAdapter.setNewData(value.toMutableList())
    }
}
