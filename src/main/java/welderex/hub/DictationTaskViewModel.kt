/*
 * Builds the current user's dictation task list from the local SQLite database and publishes it
 * through LiveData. loadTasks collects task ids from the homework and history tables. It then
 * reads each task's details, source name and score counts, and sorts the tasks into remaining,
 * expired, complete and late groups, with task id "1" held apart. The result fills allTasks and is
 * posted on tasksState. filterVisibleTasks then derives visibleTasks from it, so it must run after
 * allTasks is filled. A pull-to-refresh load also starts TaskSyncCoroutine on the IO dispatcher,
 * and onCleared cancels that job.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.util.HashMap
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.sqlite.database.sqlite.SQLiteDatabase

class DictationTaskViewModel : BaseViewModel() {
    val toolbarConfig = MutableLiveData<BaseToolbarConfig?>()
    
    /**
     * Cleared and refilled by loadTasks in group order; tasksState posts this same list object,
     * not a copy.
     */
    val allTasks = mutableListOf<DictationTaskInfo>()
    /**
     * Subset of allTasks without task_from "2" or "3", rebuilt by filterVisibleTasks and not
     * posted to any LiveData.
     */
    val visibleTasks = mutableListOf<DictationTaskInfo>()
    // Pair<List<DictationTaskInfo>, Boolean> (data, pullToRefresh)
    val tasksState = MutableLiveData<Pair<List<DictationTaskInfo>, Boolean>>()
    
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Job of the sync started by the last pull-to-refresh load; cancelled in onCleared.
     */
    var loadJob: Job? = null

    /**
     * Runs every query synchronously on the calling thread and publishes with postValue. Both
     * lists are emptied first, so a failed or empty load leaves them empty.
     */
    fun loadTasks(isPullToRefresh: Boolean) {
        allTasks.clear()
        visibleTasks.clear()
        val userId = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        val tag = DictationTaskRepository.TAG
        val list: List<DictationTaskInfo> = run {
            val taskList = mutableListOf<DictationTaskInfo>()
            val remainList = mutableListOf<DictationTaskInfo>()
            val completeList = mutableListOf<DictationTaskInfo>()
            val expiredList = mutableListOf<DictationTaskInfo>()
            val lateList = mutableListOf<DictationTaskInfo>()
            try {
                // A null database ends the run block early with an empty list, which is then
                // handled like any other empty result.
                val db: SQLiteDatabase = BaseApplication.getApplication().openDatabase(true)
                    ?: return@run emptyList()
                // Insertion-ordered, so tasks are processed in discovery order: homework rows with
                // hide "1" newest first, then history ids newest first.
                val idSet = LinkedHashSet<String>()
                // Divided by 1000 before being compared with each task's start_time and end_time
                // below.
                val currentTime = WelderexAppEnvApi.getServertime() / 1000L
                val justSelectId = "1"
                // Maps task_id to hide for each homework row; for duplicate ids the last row read,
                // the oldest by modify_time, wins.
                val justSelectTaskMap = HashMap<String, String>()
                val homeWorkCursor: Cursor = db.rawQuery("select task_id,hide from table_dictation_home_work_info where uid=? and dtype=? order by modify_time desc;", arrayOf(userId.toString(), "5011"))
                if (WelderexAppDBApi.isCursorNotEmpty(homeWorkCursor)) {
                    homeWorkCursor.moveToFirst()
                    while (!homeWorkCursor.isAfterLast) {
                        val taskId: String = homeWorkCursor.getString(0)
                        val hide: String = homeWorkCursor.getString(1)
                        // Rows with hide "1" enter the id set directly; other rows matter only
                        // through the map.
                        if (hide == "1") {
                            idSet.add(taskId)
                        }
                        if (!TextUtils.isEmpty(taskId)) {
                            justSelectTaskMap[taskId] = hide
                        }
                        homeWorkCursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(homeWorkCursor)
                val historyCursor: Cursor = db.rawQuery("select distinct task_id from table_dictation_task_history_info where uid=? and dtype=? order by modify_time desc;", arrayOf(userId.toString(), "5011"))
                if (WelderexAppDBApi.isCursorNotEmpty(historyCursor)) {
                    historyCursor.moveToFirst()
                    while (!historyCursor.isAfterLast) {
                        val task_id = historyCursor.getString(0)
                        // A history task is skipped only when its homework row has hide "0"; e.g.
                        // with map {A:"0", B:"2"}, history ids A, B and C add only B and C.
                        if (!TextUtils.isEmpty(task_id) && (!justSelectTaskMap.containsKey(task_id) || justSelectTaskMap[task_id] != "0")) {
                            idSet.add(task_id)
                        }
                        historyCursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(historyCursor)
                // Removing and re-adding moves id "1" to the end of the insertion order, so it is
                // processed after every other id.
                if (idSet.contains(justSelectId)) {
                    idSet.remove(justSelectId)
                    idSet.add(justSelectId)
                }
                // The locally selected task ("1") is kept out of the date grouping and appended last
                var justSelectTask: DictationTaskInfo? = null
                // One task_info query per id; empty ids and ids without a task row are skipped
                // silently.
                for (taskId in idSet) {
                    if (!TextUtils.isEmpty(taskId)) {
                        val taskCursor: Cursor = db.rawQuery("select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;", arrayOf(userId.toString(), "5011", taskId))
                        try {
                        if (WelderexAppDBApi.isCursorNotEmpty(taskCursor)) {
                            taskCursor.moveToFirst()
                            val m = DictationTaskInfo()
                            m.setTitle(taskCursor.getString(taskCursor.getColumnIndex("task_name")))
                            m.setFrom(taskCursor.getString(taskCursor.getColumnIndex("lesson")))
                            m.setWord_quantity(taskCursor.getInt(taskCursor.getColumnIndex("hanzi_count")))
                            m.setPhrase_quantity(taskCursor.getInt(taskCursor.getColumnIndex("cizu_count")))
                            m.setMaker(taskCursor.getString(taskCursor.getColumnIndex("master_id")))
                            m.setTask_from(taskCursor.getString(taskCursor.getColumnIndex("task_from")))
                            m.setHomework_id(taskCursor.getString(taskCursor.getColumnIndex("task_id")))
                            m.setStart(taskCursor.getLong(taskCursor.getColumnIndex("start_time")))
                            m.setDeadline(taskCursor.getLong(taskCursor.getColumnIndex("end_time")))
                            m.setGroup_id(taskCursor.getString(taskCursor.getColumnIndex("group_id")))
                            m.setRight_count(0)
                            m.setWrong_count(0)
                            val task_from: String? = m.getTask_from()
                            // A null or empty task_from is only logged and leaves the name unset.
                            // For "2" and "3" the maker is looked up in the parent or user table,
                            // with a fixed string as fallback. Any other value gets the
                            // local-source string.
                            if (!task_from.isNullOrEmpty()) {
                                when (m.getTask_from()) {
                                    "2" -> {
                                        if (!TextUtils.isEmpty(m.getMaker())) {
                                            val parentCursor: Cursor = db.rawQuery("select * from table_parent_info where uid=? and dtype=? and user_id=?", arrayOf(userId.toString(), "5011", m.getMaker()))
                                            try {
                                            if (WelderexAppDBApi.isCursorNotEmpty(parentCursor)) {
                                                parentCursor.moveToFirst()
                                                m.setName(parentCursor.getString(parentCursor.getColumnIndex("name")))
                                                m.setHead(parentCursor.getString(parentCursor.getColumnIndex("head")))
                                            }
                                            } finally {
                                                WelderexAppDBApi.closeCursor(parentCursor)
                                            }
                                        }
                                        if (TextUtils.isEmpty(m.getName())) {
                                            m.setName(BaseApplication.getApplication().getString(R.string.work_source_text_parent))
                                        }
                                    }
                                    "3" -> {
                                        if (!TextUtils.isEmpty(m.getMaker())) {
                                            // Unlike the other queries, this lookup filters by
                                            // user_id only, not by uid or dtype.
                                            val userCursor: Cursor = db.rawQuery("select * from table_user_desc where user_id=?", arrayOf(m.getMaker()))
                                            try {
                                            if (WelderexAppDBApi.isCursorNotEmpty(userCursor)) {
                                                userCursor.moveToFirst()
                                                m.setName(userCursor.getString(userCursor.getColumnIndex("name")))
                                                m.setHead(userCursor.getString(userCursor.getColumnIndex("head")))
                                            }
                                            } finally {
                                                WelderexAppDBApi.closeCursor(userCursor)
                                            }
                                        }
                                        if (TextUtils.isEmpty(m.getName())) {
                                            m.setName(BaseApplication.getApplication().getString(R.string.work_source_text_teacher))
                                        }
                                    }
                                    else -> m.setName(BaseApplication.getApplication().getString(R.string.work_source_text_local))
                                }
                            } else {
                                WelderexLogApi.error(tag, "出现错误作业，逻辑有漏洞！")
                            }
                            // score&0x1 tests the lowest bit, so an even score counts as wrong and
                            // an odd one as right; e.g. 2 is wrong and 3 is right.
                            val wrongCursor: Cursor = db.rawQuery("select count(*) from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and (score&0x1=0);", arrayOf(userId.toString(), "5011", taskId))
                            if (WelderexAppDBApi.isCursorNotEmpty(wrongCursor)) {
                                wrongCursor.moveToFirst()
                                m.setWrong_count(wrongCursor.getInt(0))
                            }
                            WelderexAppDBApi.closeCursor(wrongCursor)
                            val rightCursor: Cursor = db.rawQuery("select count(*) from table_dictation_word_score_info where uid=? and dtype=? and task_id=? and (score&0x1=1);", arrayOf(userId.toString(), "5011", taskId))
                            if (WelderexAppDBApi.isCursorNotEmpty(rightCursor)) {
                                rightCursor.moveToFirst()
                                m.setRight_count(rightCursor.getInt(0))
                            } else {
                                m.setRight_count(0)
                            }
                            WelderexAppDBApi.closeCursor(rightCursor)
                            // The row count becomes dictation_count, and the earliest history
                            // modify_time becomes the dictation time used by the late check.
                            val dictationCursor: Cursor = db.rawQuery("select count(*) as dictationCount,min(modify_time) as dictationTime from table_dictation_task_history_info where uid=? and dtype=? and task_id=?;", arrayOf(userId.toString(), "5011", taskId))
                            try {
                            if (WelderexAppDBApi.isCursorNotEmpty(dictationCursor)) {
                                dictationCursor.moveToFirst()
                                m.setDictation_count(dictationCursor.getInt(dictationCursor.getColumnIndex("dictationCount")))
                                m.setDictation_time(dictationCursor.getLong(dictationCursor.getColumnIndex("dictationTime")))
                            }
                            } finally {
                                WelderexAppDBApi.closeCursor(dictationCursor)
                            }
                            // Id "1" is taken before any date check. A task whose start is after
                            // currentTime falls through the empty branch and lands in no list. A
                            // dictation time of 0 means not yet dictated: the task is expired once
                            // a nonzero deadline has passed, otherwise remaining. Any other task
                            // is complete when the deadline is 0 or not passed; e.g. with deadline
                            // 1000, a first dictation at 1200 is late and one at 900 is complete.
                            if (taskId == "1") {
                                justSelectTask = m
                            } else if (m.getStart() > currentTime) {
                            } else if (m.getDictation_time() == 0L) {
                                if (m.getDeadline() > 0 && currentTime > m.getDeadline()) {
                                    expiredList.add(m)
                                } else {
                                    remainList.add(m)
                                }
                            } else if (m.getDeadline() == 0L) {
                                completeList.add(m)
                            } else if (m.getDictation_time() > m.getDeadline()) {
                                lateList.add(m)
                            } else {
                                completeList.add(m)
                            }
                        }
                        } finally {
                            WelderexAppDBApi.closeCursor(taskCursor)
                        }
                    }
                }
                // Groups are concatenated as remaining, expired, complete, late; inside each group
                // tasks keep the id set's order.
                taskList.addAll(remainList)
                taskList.addAll(expiredList)
                taskList.addAll(completeList)
                taskList.addAll(lateList)
                if (justSelectTask != null) {
                    taskList.add(justSelectTask)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            taskList
        }
        // A non-empty result is posted with the caller's refresh flag, and an empty one always
        // with false.
        if (list.isNotEmpty()) {
            allTasks.addAll(list)
            tasksState.postValue(Pair(allTasks, isPullToRefresh))
            filterVisibleTasks()
        } else {
            tasksState.postValue(Pair(allTasks, false))
            filterVisibleTasks()
        }
        // Only pull-to-refresh starts TaskSyncCoroutine, inside viewModelScope on the IO
        // dispatcher; its job is kept in loadJob.
        if (isPullToRefresh) {
            loadJob = viewModelScope.launch(Dispatchers.IO, block = TaskSyncCoroutine(this))
        }
    }

    /**
     * Keeps tasks whose task_from is neither "2" nor "3". equals on a null String returns false,
     * so tasks without a source stay visible.
     */
    fun filterVisibleTasks() {
        visibleTasks.clear()
        visibleTasks.addAll(allTasks.filter {
            !it.task_from.equals("3", false) && !it.task_from.equals("2", false)
        })
    }
    
    /**
     * Cancels the sync job before the base class finishes clearing.
     */
    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }
}
