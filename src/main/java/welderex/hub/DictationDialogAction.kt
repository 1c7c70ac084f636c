/*
 * Turns a confirmed delete into database writes, then list updates. onClick copies the checked
 * tasks on the main thread. A coroutine tied to the activity's lifecycle then runs hideTasks on
 * the IO dispatcher and comes back to the main thread to update the list. The writes hold
 * DictationLock.lock, so they never interleave with other writers that take that lock.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dictation.ui.DictationWorkListActivity
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Confirm button of the homework list's delete prompt ([kind] 0, the only one used): the checked
 * tasks get their homework row marked hidden (hide "0", the flag the list leaves out), then the
 * list drops them, reloads and leaves edit mode.
 */
class DictationDialogAction(private val activity: DictationWorkListActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The checked tasks are copied before the coroutine starts, so the tasks removed from the
        // list are exactly the ones written, even if checks change meanwhile.
        val deleted = ArrayList<DictationTaskInfo>(activity.vm.visibleTasks.filter { it.isCheck })
        // With nothing checked, no row is written and the list stays in edit mode.
        if (deleted.isEmpty()) return
        activity.lifecycleScope.launch {
            // The list is changed only after every write has returned, so the reload already sees
            // the rows as hidden.
            withContext(Dispatchers.IO) { hideTasks(deleted) }
            activity.removeDeletedTasks(deleted).invoke()
            activity.cancelEdit()
        }
    }

    private fun hideTasks(tasks: List<DictationTaskInfo>) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        synchronized(DictationLock.lock) {
            try {
                val db: SQLiteDatabase = BaseApplication.openDatabase(false) ?: return
                for (task in tasks) {
                    db.execSQL(
                        "replace into table_dictation_home_work_info(uid,dtype,group_id,task_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, "5011", task.group_id, task.homework_id, task.task_from, "0", 3, WelderexAppEnvApi.getTs())
                    )
                }
            } catch (e: Exception) {
                // If a write fails, it is logged and the tasks after it are not written. Rows
                // written before it stay written.
                WelderexLogApi.exception(DictationLock.TAG, e)
            }
        }
    }
}
