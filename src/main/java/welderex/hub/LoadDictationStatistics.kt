/*
 * Builds dictation statistics for the logged-in user from the local database and posts them to the
 * presenter's statisticsLive. It first sets the achievement count. It then reads the user's lesson
 * records to count them, their distinct days and the distinct lesson ids under the presenter's
 * parentId. Last, it counts the word records for that parent lesson. A failing query is logged,
 * and its counts come from whatever rows were read before the failure.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictationLessonRecord
import cn.telleto.android.digitize.pojo.DictationStatistical
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

class LoadDictationStatistics(private val viewModel: DictationPresenter) {
    fun run() {
        val statistical = DictationStatistical()
        statistical.achievementCount = getStarCountByModule("5039")

        // Lesson records of the current user
        WelderexLogApi.nLog(DictationRecordDb.logTag() + " getDictationRecord() uid: " + WelderexAppAccountApi.getCurrentLoginUserUid())
        val records = ArrayList<DictationLessonRecord>()
        var cursor: Cursor? = null
        try {
            val database = BaseApplication.getInstance().getDatabase(true)
            // The uid is bound as a selection argument rather than joined into the SQL text.
            cursor = database?.rawQuery("select * from table_dictation_record where uid=?;",
                arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid()))
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    // If a column is missing, getColumnIndex returns -1 and getString throws,
                    // which ends the loop through the catch block.
                    val parentLessonId = cursor.getString(cursor.getColumnIndex("parent_lesson_id"))
                    val lessonIds: String = cursor.getString(cursor.getColumnIndex("lesson_ids"))
                    val createDay = cursor.getString(cursor.getColumnIndex("create_day"))
                    // An empty lesson_ids value becomes null, so that record adds no lessons. A
                    // value like "12,,13" splits into 12, an empty piece and 13, and the empty
                    // piece is skipped below.
                    val lessonIdList = if (lessonIds.isEmpty()) null else lessonIds.split(",")
                    records.add(DictationLessonRecord(parentLessonId, lessonIdList, createDay))
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationRecordDb.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        // Distinct practice days overall and distinct lessons of the current parent lesson
        val days = HashSet<String>()
        val lessonIdSet = HashSet<String>()
        for (record in records) {
            val createDay = record.createDay
            if (createDay != null) {
                days.add(createDay)
            }
            if (record.parentLessonId == viewModel.parentId) {
                val lessonIds = record.lessonIds
                if (lessonIds != null) {
                    for (lessonId in lessonIds) {
                        if (lessonId.isNotEmpty()) {
                            lessonIdSet.add(lessonId)
                        }
                    }
                }
            }
        }
        statistical.number = records.size
        statistical.dayCount = days.size
        // Example: records (day A, lessons 1,2), (day A, lessons 2,3) and (day B, none), all under
        // the current parent, give number 3, dayCount 2 and lessonCount 3.
        statistical.lessonCount = lessonIdSet.size

        // Word records of the current parent lesson
        val parentId = viewModel.parentId
        WelderexLogApi.nLog(DictationRecordDb.logTag() + " getDictationRecord() uid: " + WelderexAppAccountApi.getCurrentLoginUserUid())
        val uwids = ArrayList<String>()
        var wordCursor: Cursor? = null
        try {
            val database = BaseApplication.getInstance().getDatabase(true)
            // Here a null database is checked explicitly, which leaves wordCursor null and the
            // count at zero.
            if (database != null) {
                wordCursor = database.rawQuery("select * from table_dictation_word_record where parent_lesson_id=? and uid=?;",
                    arrayOf(parentId, WelderexAppAccountApi.getCurrentLoginUserUid()))
            }
            if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                wordCursor!!.moveToFirst()
                while (!wordCursor.isAfterLast) {
                    val uwid: String = wordCursor.getString(wordCursor.getColumnIndex("uwid"))
                    uwids.add(uwid)
                    wordCursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationRecordDb.logTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(wordCursor)
        }
        // This counts rows, not distinct uwids, so a word stored twice counts twice.
        statistical.uwidCount = uwids.size

        // postValue lets this run off the main thread; LiveData delivers the value to observers on
        // the main thread.
        viewModel.statisticsLive.postValue(statistical)
    }
}
