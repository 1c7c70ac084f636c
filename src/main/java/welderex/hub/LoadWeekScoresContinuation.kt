/*
 * Builds the last seven days of dictation word counts for a chart in LessonChartViewModel. For
 * each day it reads from the app database the distinct task ids up to that day's timestamp. It
 * then counts distinct words in those tasks with is_word 1 and with is_word 0, encoding the pair
 * as a "current_previous" string. Days where both counts are zero are dropped; the others become
 * two chart Entries at one x position, while timeout and counter track the smallest and largest
 * count. Finally it posts one of two sets of LiveData flags, depending on whether any day produced
 * data.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.mikephil.charting.data.Entry
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

internal class LoadWeekScoresContinuation(private val viewModel: LessonChartViewModel) {

    /**
     * Publishes UI state only through postValue, which LiveData accepts from a background thread.
     */
    suspend fun run() {
        viewModel.isVisible.postValue(true)

        val now = DayClock.now()
        // Single-element array used as a mutable counter; it advances only for days that produce
        // entries, so x positions stay consecutive (0, 1, 2...) with no gaps for skipped days.
        val index = intArrayOf(0)
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        val today = DayClock.format(now, "MM/dd")

        // Fresh lists on each run, so a repeated call replaces the previous chart data rather than
        // appending to it.
        viewModel.entries = arrayListOf()
        viewModel.previousEntries = arrayListOf()

        for (i in 1 until 8) {
            // i runs 1..7, giving offsets of 6 days down to 0; for i = 1 the product is 6 ×
            // 86,400,000 = 518,400,000 ms, which fits in Int before being subtracted from the Long
            // now.
            val startTime = now - 24 * 3600 * 1000 * (7 - i)
            var date = sdf.format(Date(startTime))
            // The day whose label matches today's date shows the localized "today" string instead
            // of MM/dd.
            if (today == date) date =
                    BaseApplication.application.getString(R.string.today)

            val entries = arrayOfNulls<Entry>(2)
            val uid: Int = WelderexAppAccountApi.getCurrentLoginUserUid().toInt()
            // Stays "0_0" unless every query finishes, so a null database, an empty task list or
            // an exception makes the day count as zero and be skipped below.
            var wordResult = "0_0"
            var cr: Cursor? = null
            try {
                val db = BaseApplication.getApplicationHolder()
                    .openDatabase(true)
                if (db != null) {
                    val dtype = "5011"
                    var taskIds = "("
                    // Only tasks with zero_time at or before this day's timestamp are included, so
                    // each day's totals are cumulative up to that day.
                    cr = db.rawQuery(
                        "select distinct task_id from table_dictation_task_history_info where uid=? and dtype=? and zero_time<=?;",
                        arrayOf(
                            uid.toString(),
                            dtype,
                            startTime.toString()
                        )
                    )
                    var should: Boolean = WelderexAppDBApi.isCursorNotEmpty(cr)
                    if (should) {
                        cr?.moveToFirst()
                        while (null != cr && !cr.isAfterLast) {
                            val taskId = cr.getString(0)
                            taskIds += taskId
                            taskIds += ","
                            cr.moveToNext()
                        }
                        // Drops the trailing comma and closes the list: ids 3 and 7 build "(3,7,"
                        // and become "(3,7);".
                        taskIds = taskIds.substring(0, taskIds.length - 1) + ");"
                        WelderexAppDBApi.closeCursor(cr)
                        // score>>2&0x1=1 keeps only rows whose score has bit 2 set; first_time
                        // must lie between 1 and the day's timestamp, and is_word is bound to 1
                        // here.
                        cr = db.rawQuery(
                            "select count(distinct word_key) from table_dictation_word_score_info where uid=? and dtype=? and is_word=? and (score>>2&0x1=1) and (first_time BETWEEN 1 AND ?) and task_id in " +
                                    taskIds,
                            arrayOf(
                                uid.toString(),
                                dtype,
                                1.toString(),
                                startTime.toString()
                            )
                        )
                        var currentWordCnt = 0
                        var previousWordCnt = 0
                        should = WelderexAppDBApi.isCursorNotEmpty(cr)
                        if (should) {
                            cr?.moveToFirst()
                            currentWordCnt = cr.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(cr)
                        // Same query with is_word bound to 0; its count becomes the second value
                        // of the pair.
                        cr = db.rawQuery(
                            "select count(distinct word_key) from table_dictation_word_score_info where uid=? and dtype=? and is_word=? and (score>>2&0x1=1) and (first_time BETWEEN 1 AND ?) and task_id in " +
                                    taskIds,
                            arrayOf(
                                uid.toString(),
                                dtype,
                                0.toString(),
                                startTime.toString()
                            )
                        )
                        should = WelderexAppDBApi.isCursorNotEmpty(cr)
                        if (should) {
                            cr?.moveToFirst()
                            previousWordCnt = cr.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(cr)
                        // For example, counts 12 and 5 become "12_5", which is split back apart
                        // below.
                        wordResult = currentWordCnt.toString() + "_" + previousWordCnt
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationLock.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cr)
            }
            val scores = wordResult.split("_")
            if (scores.size == 2) {
                // A day where both counts are zero or less adds no entries and does not advance
                // the index.
                if (scores[0].toInt() <= 0 && scores[1].toInt() <= 0) continue
                entries[0] = Entry(
                    index[0].toFloat(),
                    scores[0].toInt().toFloat(),
                    date
                )
                entries[1] = Entry(
                    index[0].toFloat(),
                    scores[1].toInt().toFloat(),
                    date
                )
                index[0]++
                if (viewModel.timeout == 9999) viewModel.timeout = min(scores[0].toInt(), scores[1].toInt())
                // Running minimum over plotted days; the preceding line first replaces timeout
                // with this day's smaller count while it still holds 9999.
                viewModel.timeout = min(
                    viewModel.timeout,
                    min(scores[0].toInt(), scores[1].toInt())
                )
                // Running maximum of either series: days (12,5) then (8,20) leave counter at 20 if
                // it started lower.
                viewModel.counter = max(
                    max(scores[0].toInt(), scores[1].toInt()),
                    viewModel.counter
                )
            }
            if (entries.size >= 2) {
                // Both entries share one x value and label; the first goes to entries and the
                // second to previousEntries.
                entries[0]?.let { viewModel.entries?.add(it) }
                entries[1]?.let { viewModel.previousEntries?.add(it) }
            }
        }

        // Reached when every day was skipped: events false, isLoading false, isError false,
        // isEnabled true.
        if (viewModel.entries.isNullOrEmpty() && viewModel.previousEntries.isNullOrEmpty()) {
            viewModel.events.postValue(Event(false))
            viewModel.isLoading.postValue(false)
            viewModel.isError.postValue(false)
            viewModel.isEnabled.postValue(true)
            viewModel.isVisible.postValue(false)
            return
        }

        // At least one day has data, so the same flags are posted with the opposite values; both
        // paths end with isVisible false after it was set true at the start.
        viewModel.events.postValue(Event(true))
        viewModel.isLoading.postValue(true)
        viewModel.isError.postValue(true)
        viewModel.isEnabled.postValue(false)
        viewModel.isVisible.postValue(false)
    }
}
