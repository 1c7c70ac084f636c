package cn.telleto.android.digitize.module.reader.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import welderex.hub.AdapterListeners
import welderex.hub.ReadPlanItemBinder
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.wys_modern_russian.R

/** A tapped plan of the bookshelf: an open plan (passed or next to read) opens its reading; a locked one reloads the plans. */
class BookshelfRefreshListener(
    private val adapter: ReadPlanItemBinder,
    private val activity: ReadBookshelfActivity
) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(position: Int, view: View) {
        val plan = adapter.items?.getOrNull(position) as? ReadPlanInfo
        if (plan?.unlocked == true && plan.id != null) {
            ReadTrainTasksDialog.newInstance(plan.id.toString()).show(activity.supportFragmentManager, "ReadTrainTasksDialog")
        } else {
            activity.loadReadPlan()
        }
    }
}

/** A long-pressed plan: the list scrolls to the plan to read next (the first unlocked one not yet passed). */
class BookshelfScrollListener(
    private val adapter: ReadPlanItemBinder,
    private val activity: ReadBookshelfActivity
) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(position: Int, view: View) {
        val plans = adapter.items ?: return
        val next = plans.indexOfFirst { (it as? ReadPlanInfo)?.let { p -> p.unlocked && !p.passed } == true }
        if (next >= 0) activity.findViewById<RecyclerView>(R.id.rv_bookshelf)?.scrollToPosition(next)
    }
}
