/*
 * Shows the notes screen from activity_notes and titles its toolbar with the study_my_notes
 * string. It finds views through an id-keyed cache.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

class NotesActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View?>()



    override fun getLayoutId(): Int {
        return R.layout.activity_notes
    }

    override fun loadData() {
    }

    override fun initViews() {
        (findCachedView(R.id.tv_toolbar_title) as TextView).text = getString(R.string.study_my_notes)
    }

    /**
     * Caches only views that were found, so a missing id is looked up again each time.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }
}
