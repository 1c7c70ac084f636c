package welderex.hub

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity

/** Pull-to-refresh of the dictation homework list: fetches the homework again from the server. */
fun RefreshListener(activity: DictationWorkListActivity): SwipeRefreshLayout.OnRefreshListener =
    SwipeRefreshLayout.OnRefreshListener { activity.updateDictationHomeworkData() }
