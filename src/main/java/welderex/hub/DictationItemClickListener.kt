/*
 * Handles taps on rows of the dictation work list, with two outcomes that depend on whether the
 * view model's loading state is true, which the code treats as selection mode. In selection mode a
 * tap flips the row's check flag, writes the item back to the adapter and refreshes the selection.
 * Otherwise a tap on a task that has dictations opens the play screen in result mode. Taps are
 * ignored for negative positions and while pull-to-refresh is running.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.welderex.log.api.WelderexLogApi

class DictationItemClickListener(
    private val activity: DictationWorkListActivity
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A negative position has no item to read, so the tap is dropped.
        if (position < 0) return
        val mainBinding = activity.binding
        if (mainBinding.srlDictationWorklist.isRefreshing) return
        val vm = activity.viewModel
        if (vm.loadingState.value == true) {
            // Selection mode
            val filtered = vm.visibleTasks
            // The position must fall within the visible tasks: with 5 visible tasks, positions 0
            // to 4 pass and 5 is ignored.
            if (position <= filtered.size - 1) {
                val task = activity.historyAdapter.getItem(position) as DictationTaskInfo?
                    ?: return
                task.isCheck = !task.isCheck
                activity.historyAdapter.setData(position, task)
                activity.updateSelection(true)
            }
        } else {
            // Navigate to play
            val task = activity.historyAdapter.getItem(position) as DictationTaskInfo?
                ?: return
            // A task with a dictation count of zero is not opened.
            if (task.dictation_count > 0) {
                val intent = Intent(activity, DictationPlayActivity::class.java)
                // These extras carry the task's id, origin and group to the play screen, with
                // result mode switched on.
                intent.putExtra("extra_result_mode", true)
                intent.putExtra("extra_dictation_id", task.homework_id)
                intent.putExtra("extra_dictation_from", task.task_from)
                intent.putExtra("extra_dictation_group", task.group_id)
                WelderexLogApi.error(
                    SimpleClickListener.TAG,
                    "dictationId: ${task.homework_id} taskFrom:  groupId: ${task.group_id}"
                )
                activity.startActivity(intent)
            }
        }
    }
}
