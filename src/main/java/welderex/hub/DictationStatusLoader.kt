/*
 * Computes dictation statistics and today's homework progress and writes them into the
 * ReportViewModel's observable fields. load() first runs the task manager's trial-homework and
 * sync steps with the view hidden, then reads totals from the local database. It then asks
 * summarizeOrThrow for the today line, which counts completed and pending tasks by task_from and
 * picks one string resource. buildTaskText joins the non-zero counts into one phrase for each
 * list. All queries are limited to the logged-in uid and dtype "5011".
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * 加载听写统计数据和今日作业完成情况。
 */
class DictationStatusLoader(private val viewModel: ReportViewModel) {

    /**
     * Fields are set only when the parsed strings have the expected number of "_" parts, so failed
     * or null-database paths leave earlier values in place.
     */
    fun load() {
        // The view stays hidden while the trial-homework and sync steps run, and is shown again
        // before any statistics are read.
        viewModel.visible.set(false)
        DictationTaskManager.ensureTrialHomework()
        DictationTaskManager.syncDictationTasks()
        viewModel.visible.set(true)

        // 听写统计：完成次数_单词数_时长
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        // Holds "count_rows_seconds", defaulting to all zeros when the database or the history
        // cursor yields nothing.
        var value = "0_0_0"
        try {
            BaseApplication.getApplication()
            val db = BaseApplication.openDatabase(true)
            if (db != null) {
                // count(*) is always a number, but sum(during) is NULL when no history rows match,
                // which the null checks below turn into "0".
                val finishDictationTaskNum = db.rawQuery(
                    "select count(*) as count,sum(during) as during from table_dictation_task_history_info where uid=? and dtype=?;",
                    arrayOf(uid.toString(), "5011")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(finishDictationTaskNum)) {
                    finishDictationTaskNum.moveToFirst()
                    var finishDictationCount: String? = finishDictationTaskNum.getString(finishDictationTaskNum.getColumnIndex("count"))
                    var dictationDuration: String? = finishDictationTaskNum.getString(finishDictationTaskNum.getColumnIndex("during"))
                    if (dictationDuration.isNullOrEmpty()) dictationDuration = "0"
                    if (finishDictationCount.isNullOrEmpty()) finishDictationCount = "0"
                    var wrong = 0
                    // Counts every word-score row for the user and dtype; that count becomes the
                    // middle part of value and goes into scoreB.
                    val wordWrong = db.rawQuery(
                        "select count(*) from table_dictation_word_score_info where uid=? and dtype=?;",
                        arrayOf(uid.toString(), "5011")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(wordWrong)) {
                        wordWrong.moveToFirst()
                        wrong = wordWrong.getInt(0)
                    }
                    WelderexAppDBApi.closeCursor(wordWrong)
                    value = "${finishDictationCount}_${wrong}_$dictationDuration"
                }
                WelderexAppDBApi.closeCursor(finishDictationTaskNum)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationTaskRepository.TAG, e)
        }
        // A normal value such as "4_37_620" splits into three parts: scoreA "4", scoreB "37", and
        // 620 passed as an Int to secondToTimePoint for scoreC.
        var r = value.split("_")
        if (r.size == 3) {
            viewModel.scoreA.set(r[0])
            viewModel.scoreB.set(r[1])
            // A non-integer sum such as "12.5" would make toInt() throw, so that case shows "0"
            // instead.
            if (!NumberParser.isInteger(r[2])) {
                viewModel.scoreC.set("0")
            } else {
                viewModel.scoreC.set(WelderexAppEnvApi.secondToTimePoint(r[2].toInt()))
            }
        }

        // 今日作业完成情况
        val contextForSt = BaseApplication.getApplication()
        val currentUid = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
        val tag = DictationTaskRepository.TAG
        val ts = WelderexAppEnvApi.getTs()
        // Minutes, seconds and milliseconds are cleared after getCalendar, so the value can equal
        // a stored zero_time exactly; any leftover milliseconds would match no rows.
        val calendar = CalendarUtils.getCalendar(System.currentTimeMillis(), 11, 0)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        val calculateNewTotalTime = calendar.timeInMillis
        // Any exception from the summary falls back to the no_dictation_task text formatted with
        // 0.
        val summary = try {
            summarizeOrThrow(contextForSt, currentUid, ts, calculateNewTotalTime)
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            contextForSt.getString(R.string.no_dictation_task, 0)
        }
        // Only text with exactly one "_" updates totalCount and selectedIndex; the "" returned for
        // a missing database splits into one part and is ignored.
        r = summary.split("_")
        if (r.isNotEmpty() && r.size == 2) {
            viewModel.totalCount.set(r[0])
            val sCount = r[1].toInt()
            viewModel.selectedIndex.set(sCount)
        }
    }

    /**
     * 统计今日已完成与未完成的作业，并生成对应的提示文本。
     */
    @SuppressLint("Range")
    private fun summarizeOrThrow(
        context: Context,
        uid: Int,
        ts: String,
        calculateNewTotalTime: Long,
    ): String {
        // These three counters hold today's completed tasks for task_from "1", "2" and "3".
        var dictationFinishTotalCount = 0
        var dictationParentCount = 0
        var dictationTeacherCount = 0
        BaseApplication.getApplication()
        // With no database the result is "", which load() discards because it has no "_".
        val db = BaseApplication.openDatabase(true) ?: return ""
        // The left join adds each history row's homework task_from and hide, and grouping by
        // task_id with min(modify_time) gives one row per task with its earliest completion time.
        val historyCursor = db.rawQuery(
            "select table_dictation_task_history_info.task_id,min(table_dictation_task_history_info.modify_time) as modify_time," +
                    "table_dictation_home_work_info.task_from,table_dictation_home_work_info.hide " +
                    "FROM table_dictation_task_history_info LEFT JOIN table_dictation_home_work_info " +
                    "ON table_dictation_task_history_info.uid=table_dictation_home_work_info.uid  " +
                    "and table_dictation_task_history_info.dtype=table_dictation_home_work_info.dtype  " +
                    "and table_dictation_task_history_info.task_id=table_dictation_home_work_info.task_id " +
                    " where table_dictation_task_history_info.uid=?  " +
                    "and table_dictation_task_history_info.dtype=?  " +
                    "and table_dictation_task_history_info.zero_time=?  " +
                    "group by table_dictation_task_history_info.task_id;",
            arrayOf(uid.toString(), "5011", calculateNewTotalTime.toString())
        )
        if (WelderexAppDBApi.isCursorNotEmpty(historyCursor)) {
            historyCursor.moveToFirst()
            while (!historyCursor.isAfterLast) {
                val taskId = historyCursor.getString(historyCursor.getColumnIndex("task_id"))
                var taskFrom = historyCursor.getString(historyCursor.getColumnIndex("task_from"))
                val hide = historyCursor.getString(historyCursor.getColumnIndex("hide"))
                val modifyTime = historyCursor.getLong(historyCursor.getColumnIndex("modify_time"))
                // Only tasks whose homework hide is "1" are counted, so a history row with no
                // homework match has null hide and is skipped.
                if (!TextUtils.isEmpty(hide) && hide == "1") {
                    val taskInfoCursor = db.rawQuery(
                        "select * from table_dictation_task_info where uid=? and dtype=? and task_id=?;",
                        arrayOf(uid.toString(), "5011", taskId)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(taskInfoCursor)) {
                        taskInfoCursor.moveToFirst()
                        val endTime = taskInfoCursor.getLong(taskInfoCursor.getColumnIndex("end_time"))
                        // 作业截止后才完成的不计入
                        if (endTime > 0L && endTime < modifyTime) {
                            WelderexAppDBApi.closeCursor(taskInfoCursor)
                            historyCursor.moveToNext()
                            continue
                        }
                    }
                    WelderexAppDBApi.closeCursor(taskInfoCursor)
                    // An empty task_from is counted as "1".
                    if (TextUtils.isEmpty(taskFrom)) taskFrom = "1"
                    when (taskFrom) {
                        "1" -> dictationFinishTotalCount++
                        "2" -> dictationParentCount++
                        "3" -> dictationTeacherCount++
                    }
                }
                historyCursor.moveToNext()
            }
        }
        WelderexAppDBApi.closeCursor(historyCursor)
        WelderexLogApi.error(
            DictationTaskRepository.TAG,
            "今日已完成作业数： ${dictationTeacherCount}_${dictationParentCount}_$dictationFinishTotalCount"
        )
        // Counts tasks with hide "1" that have started before ts, have not ended (end_time>=ts or
        // 0) and have no history row on any day.
        val unfinishHomeworkCursor = db.rawQuery(
            "select task_id,task_from from table_dictation_home_work_info where uid=? and dtype=? and hide=? and task_id in " +
                    "(select task_id from table_dictation_task_info where uid=? and dtype=? and start_time<? and (end_time>=? or end_time=0) and task_id not in " +
                    "(select distinct task_id from table_dictation_task_history_info where uid=? and dtype=?));",
            arrayOf(
                uid.toString(),
                "5011",
                "1",
                uid.toString(),
                "5011",
                ts,
                ts,
                uid.toString(),
                "5011"
            )
        )
        var unfinishParentCount = 0
        var unfinishTeacherCount = 0
        var unfinishCustomCount = 0
        if (WelderexAppDBApi.isCursorNotEmpty(unfinishHomeworkCursor)) {
            unfinishHomeworkCursor.moveToFirst()
            while (!unfinishHomeworkCursor.isAfterLast) {
                unfinishHomeworkCursor.getString(unfinishHomeworkCursor.getColumnIndex("task_id"))
                when (unfinishHomeworkCursor.getString(unfinishHomeworkCursor.getColumnIndex("task_from"))) {
                    "1" -> unfinishParentCount++
                    "2" -> unfinishCustomCount++
                    "3" -> unfinishTeacherCount++
                }
                unfinishHomeworkCursor.moveToNext()
            }
        }
        WelderexAppDBApi.closeCursor(unfinishHomeworkCursor)
        // totalDictationCount counts only pending tasks, yet every branch below uses it as the
        // number argument.
        val totalDictationCount =
            unfinishTeacherCount + unfinishCustomCount + unfinishParentCount
        // The four branches are: only pending, both pending and completed, only completed, or
        // neither. Example: one completed "3" task and two pending "1" tasks take the second
        // branch, with unfinishResult naming 2 custom tasks, finishResult naming 1 teacher task,
        // and total 2.
        return if (totalDictationCount > 0 && dictationFinishTotalCount + dictationParentCount + dictationTeacherCount == 0) {
            // In both lists the argument order puts task_from "3" in the teacher slot, "2" in the
            // parent slot and "1" in the custom slot of buildTaskText.
            val result = buildTaskText(
                context,
                unfinishTeacherCount,
                unfinishCustomCount,
                unfinishParentCount
            )
            context.getString(
                R.string.all_type_unfinish_dictation_task,
                result,
                totalDictationCount
            )
        } else if (dictationFinishTotalCount + dictationParentCount + dictationTeacherCount > 0 && unfinishParentCount + unfinishCustomCount + unfinishTeacherCount > 0) {
            val unfinishResult = buildTaskText(
                context,
                unfinishTeacherCount,
                unfinishCustomCount,
                unfinishParentCount
            )
            val finishResult = buildTaskText(
                context, dictationTeacherCount, dictationParentCount,
                dictationFinishTotalCount
            )
            context.getString(
                R.string.part_type_unfinish_dictation_task,
                unfinishResult,
                finishResult,
                totalDictationCount
            )
        } else if (dictationFinishTotalCount + dictationParentCount + dictationTeacherCount > 0) {
            val result = buildTaskText(
                context, dictationTeacherCount, dictationParentCount,
                dictationFinishTotalCount
            )
            context.getString(
                R.string.all_type_finish_dictation_task, result,
                totalDictationCount
            )
        } else {
            context.getString(R.string.no_dictation_task, 0)
        }
    }

    /**
     * Appends the teacher, parent and custom phrases in that order, skipping zero counts and
     * separating with "、". For example (0, 2, 1) gives the parent phrase for 2, then "、", then the
     * custom phrase for 1; all zeros give "".
     */
    private fun buildTaskText(
        context: Context,
        teacherCount: Int,
        parentCount: Int,
        customCount: Int,
    ): String {
        val sb = StringBuilder()
        if (teacherCount > 0) {
            sb.append(context.getString(R.string.teacher_task, teacherCount))
        }
        if (parentCount > 0) {
            // The separator is added only when an earlier phrase exists, so the text never starts
            // with "、".
            if (sb.isNotEmpty()) sb.append("、")
            sb.append(context.getString(R.string.parent_task, parentCount))
        }
        if (customCount > 0) {
            if (sb.isNotEmpty()) sb.append("、")
            sb.append(context.getString(R.string.custom_task, customCount))
        }
        return sb.toString()
    }

}
