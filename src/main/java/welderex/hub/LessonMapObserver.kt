package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment

class LessonMapObserver(private val fragment: FyhwtjListFragment) : Observer<Any> {

    override fun onChanged(lessonMap: Any) {
        // Unchecked casts: a value that is not a HashMap throws here. Nothing refreshes when
        // lessonAdapter is null.
        val map = lessonMap as HashMap<*, *>
        // Hand the new map to the lesson adapter and refresh it
        val adapter = fragment.lessonAdapter
        adapter?.apply {
            selectedIds = map as HashMap<String, Boolean>?
            notifyDataSetChanged()
        }
    }
}
