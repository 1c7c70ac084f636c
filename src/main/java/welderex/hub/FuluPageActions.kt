package welderex.hub

import android.view.View
import android.widget.EditText
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.fulu.ui.TodayMrycCalendarDialog
import cn.telleto.android.digitize.wys_modern_russian.R

/*
 * Toolbar actions of the appendix pages (FuluContentWebActivity: kind 2; FuluStudyActivity:
 * kind 1). The target must be the page of its kind.
 */

/** Shares the word the page shows. */
class ShareClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as FuluContentWebActivity
        val text = activity.viewModel.spannableLiveData.value?.toString()
            ?: activity.viewModel.parentUwid ?: return
        ClipboardHelper.showShareText(activity, text)
    }
}

/** Opens the word search. */
class WordSearchClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as FuluContentWebActivity).openWordSearch(null)
    }
}

/** Searches inside the module the page belongs to (its pending key). */
class TwoWordSearchClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as FuluContentWebActivity
        ClipboardHelper.showWordSearch(activity, activity.viewModel.pendingKey ?: "")
    }
}

/** Opens the daily-word calendar; a picked day reloads the page (DateChangedListener). */
class CalendarClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as FuluContentWebActivity
        TodayMrycCalendarDialog().show(activity.supportFragmentManager, "TodayMrycCalendarDialog")
    }
}

/** Opens the search field of the appendix list. */
class SearchButtonClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as FuluStudyActivity
        val input = activity.findViewById<EditText>(R.id.tv_search_content)
        (input.parent as? View)?.visibility = View.VISIBLE
        input.visibility = View.VISIBLE
        input.requestFocus()
    }
}

/** Reloads the content of the page shown now. */
fun FuluContentWebActivity.refreshContent() {
    val fragment = getCurrentFragment() ?: return
    val uwid = fragment.uwid ?: return
    fragment.contentViewModel.loadContent(uwid, viewModel.pendingKey)
}

/** Runs [block] now and each time the page comes back to the front (e.g. after a purchase). */
fun LifecycleOwner.withFlag(block: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            block()
        }
    })
}
