package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The button of a homework row: starts (or continues) the dictation of that homework. Ignored
 * while the list refreshes, in edit mode, and for homework without words.
 */
class HomeworkItemClickListener(private val activity: DictationWorkListActivity) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (activity.binding.srlDictationWorklist.isRefreshing) return
        if (activity.vm.loadingState.value == true) return
        val task = adapter?.getItem(position) as? DictationTaskInfo ?: return
        // dictation_count counts finished runs; a homework without words is one with no word or phrase
        if (task.word_quantity + task.phrase_quantity <= 0) return
        val intent = Intent(activity, DictationPlayActivity::class.java)
        intent.putExtra("extra_dictation_id", task.homework_id)
        intent.putExtra("extra_dictation_from", task.task_from)
        intent.putExtra("extra_dictation_group", task.group_id)
        activity.startActivity(intent)
    }
}
